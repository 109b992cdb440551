/*
 * Dagger factory for VaultContentUris.VaultUris: each get() wraps the provided VaultContentUris in
 * a new VaultUris, which builds the api, file, familyShareFile and privateFile URIs.
 */
package com.bridato.syncdrive.android.model.util.sync.vault.provider;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * This factory provides VaultUris
 */
public final class VaultUrisFactory implements Factory<VaultContentUris.VaultUris> {
	private final Provider<VaultContentUris> vaultContentUrisProvider;

	public VaultUrisFactory(final Provider<VaultContentUris> vaultContentUrisProvider) {
		this.vaultContentUrisProvider = vaultContentUrisProvider;
	}

	@Override
	public VaultContentUris.VaultUris get() {
		return new VaultContentUris.VaultUris(vaultContentUrisProvider.get());
	}
}
