/*
 * Dagger factory for VaultContentUris.RepositoryAttributesUris: each get() wraps the provided
 * VaultContentUris in a new instance, whose only URI appends repositoryClientAttributes to the
 * vault base URI.
 */
package com.bridato.syncdrive.android.model.util.sync.vault.provider;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * This factory provides RepositoryAttributesUris
 */
public final class RepositoryAttributesUrisFactory implements Factory<VaultContentUris.RepositoryAttributesUris> {
	private final Provider<VaultContentUris> vaultContentUrisProvider;

	public RepositoryAttributesUrisFactory(final Provider<VaultContentUris> vaultContentUrisProvider) {
		this.vaultContentUrisProvider = vaultContentUrisProvider;
	}

	@Override
	public VaultContentUris.RepositoryAttributesUris get() {
		return new VaultContentUris.RepositoryAttributesUris(vaultContentUrisProvider.get());
	}
}
