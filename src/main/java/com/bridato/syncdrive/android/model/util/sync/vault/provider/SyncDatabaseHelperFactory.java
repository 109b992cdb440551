/*
 * Dagger factory for FamilyShareDatabase. Each get() reads a Context, a PreferenceManager, a
 * Logger and a VaultDatabaseHelper.UpgradeHandler from its four providers and passes them, in that
 * constructor order, to a new database object, so no instance is kept between calls.
 */
package com.bridato.syncdrive.android.model.util.sync.vault.provider;

import android.content.Context;

import com.bridato.syncdrive.android.model.util.PreferenceManager;
import com.minonia.android.logging.Logger;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * This factory provides FamilyShareDatabase
 */
public final class SyncDatabaseHelperFactory implements Factory<FamilyShareDatabase> {
	private final Provider<Context> contextProvider;
	private final Provider<PreferenceManager> preferenceManagerProvider;
	private final Provider<Logger> loggerProvider;
	private final Provider<VaultDatabaseHelper.UpgradeHandler> upgradeHandlerProvider;

	public SyncDatabaseHelperFactory(final Provider<Context> contextProvider,
			final Provider<PreferenceManager> preferenceManagerProvider,
			final Provider<Logger> loggerProvider,
			final Provider<VaultDatabaseHelper.UpgradeHandler> upgradeHandlerProvider) {
		this.contextProvider = contextProvider;
		this.preferenceManagerProvider = preferenceManagerProvider;
		this.loggerProvider = loggerProvider;
		this.upgradeHandlerProvider = upgradeHandlerProvider;
	}

	@Override
	public FamilyShareDatabase get() {
		// Each provider is read once per call, so whether the four inputs are shared across calls
		// is decided by their own bindings, not by this factory.
		return new FamilyShareDatabase(contextProvider.get(), preferenceManagerProvider.get(),
				loggerProvider.get(), upgradeHandlerProvider.get());
	}
}
