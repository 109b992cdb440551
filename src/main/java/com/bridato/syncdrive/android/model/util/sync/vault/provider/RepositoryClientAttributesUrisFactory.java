/*
 * Dagger factory for VaultContentUris.RepositoryClientAttributesUris: each get() wraps the
 * provided VaultContentUris in a new instance, which VaultProvider uses for the repository alias c
 * in its client attributes join.
 */
package com.bridato.syncdrive.android.model.util.sync.vault.provider;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * This factory provides RepositoryClientAttributesUris
 */
public final class RepositoryClientAttributesUrisFactory implements
		Factory<VaultContentUris.RepositoryClientAttributesUris> {
	private final Provider<VaultContentUris> vaultContentUrisProvider;

	public RepositoryClientAttributesUrisFactory(
			final Provider<VaultContentUris> vaultContentUrisProvider) {
		this.vaultContentUrisProvider = vaultContentUrisProvider;
	}

	@Override
	public VaultContentUris.RepositoryClientAttributesUris get() {
		return new VaultContentUris.RepositoryClientAttributesUris(vaultContentUrisProvider.get());
	}
}
