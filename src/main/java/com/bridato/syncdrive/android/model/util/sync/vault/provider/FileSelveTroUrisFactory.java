package com.bridato.syncdrive.android.model.util.sync.vault.provider;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * This factory provides FileSelveTroUris
 */
public final class FileSelveTroUrisFactory implements Factory<VaultContentUris.FileSelveTroUris> {
	/**
	 * Every get() wraps the current VaultContentUris in a new FileSelveTroUris. No instance is
	 * kept between calls.
	 */
	private final Provider<VaultContentUris> vaultContentUrisProvider;

	public FileSelveTroUrisFactory(final Provider<VaultContentUris> vaultContentUrisProvider) {
		this.vaultContentUrisProvider = vaultContentUrisProvider;
	}

	@Override
	public VaultContentUris.FileSelveTroUris get() {
		return new VaultContentUris.FileSelveTroUris(vaultContentUrisProvider.get());
	}
}
