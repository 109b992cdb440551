/*
 * Dagger factory for VaultContentUris.ScreenshotUris: each get() wraps the provided
 * VaultContentUris in a new instance that gives the screenshots path and the file table alias a.
 */
package com.bridato.syncdrive.android.model.util.sync.vault.provider;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * This factory provides ScreenshotUris
 */
public final class ScreenshotUrisFactory implements Factory<VaultContentUris.ScreenshotUris> {
	private final Provider<VaultContentUris> vaultContentUrisProvider;

	public ScreenshotUrisFactory(final Provider<VaultContentUris> vaultContentUrisProvider) {
		this.vaultContentUrisProvider = vaultContentUrisProvider;
	}

	@Override
	public VaultContentUris.ScreenshotUris get() {
		return new VaultContentUris.ScreenshotUris(vaultContentUrisProvider.get());
	}
}
