/*
 * Dagger factory for VaultContentUris.FamilyShareFileUris: each get() wraps the VaultContentUris
 * from its provider in a new FamilyShareFileUris, whose content URI ends in the familyShareFile
 * path.
 */
package com.bridato.syncdrive.android.model.util.sync.vault.provider;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * This factory provides FamilyShareFileUris
 */
public final class FamilyShareFileUrisFactory implements Factory<VaultContentUris.FamilyShareFileUris> {
	private final Provider<VaultContentUris> vaultContentUrisProvider;

	public FamilyShareFileUrisFactory(final Provider<VaultContentUris> vaultContentUrisProvider) {
		this.vaultContentUrisProvider = vaultContentUrisProvider;
	}

	@Override
	public VaultContentUris.FamilyShareFileUris get() {
		return new VaultContentUris.FamilyShareFileUris(vaultContentUrisProvider.get());
	}
}
