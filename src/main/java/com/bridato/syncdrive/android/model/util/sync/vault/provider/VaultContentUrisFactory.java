/*
 * Dagger factory for VaultContentUris: each get() reads a Context and a BundleItem from its
 * providers and passes them to a new VaultContentUris, whose authority then comes from that
 * Context's package name.
 */
package com.bridato.syncdrive.android.model.util.sync.vault.provider;

import android.content.Context;

import app.bundle.BundleItem;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * This factory provides VaultContentUris
 */
public final class VaultContentUrisFactory implements Factory<VaultContentUris> {
	private final Provider<Context> contextProvider;
	private final Provider<BundleItem> bundleItemProvider;

	public VaultContentUrisFactory(final Provider<Context> contextProvider,
			final Provider<BundleItem> bundleItemProvider) {
		this.contextProvider = contextProvider;
		this.bundleItemProvider = bundleItemProvider;
	}

	@Override
	public VaultContentUris get() {
		return new VaultContentUris(contextProvider.get(), bundleItemProvider.get());
	}
}
