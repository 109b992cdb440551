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
	/**
	 * Every get() builds a new FamilyShareDatabase from the current provider values, and nothing
	 * is cached here. Arguments go in constructor order: context, preference manager, logger,
	 * upgrade handler.
	 */
	private final Provider<Context> contextProvider;
	private final Provider<PreferenceManager> syncUtilsProvider;
	private final Provider<Logger> settingsProvider;
	private final Provider<VaultDatabaseHelper.UpgradeHandler> databaseHelperOptionsProvider;

	public SyncDatabaseHelperFactory(final Provider<Context> contextProvider,
			final Provider<PreferenceManager> syncUtilsProvider,
			final Provider<Logger> settingsProvider,
			final Provider<VaultDatabaseHelper.UpgradeHandler> databaseHelperOptionsProvider) {
		this.contextProvider = contextProvider;
		this.syncUtilsProvider = syncUtilsProvider;
		this.settingsProvider = settingsProvider;
		this.databaseHelperOptionsProvider = databaseHelperOptionsProvider;
	}

	@Override
	public FamilyShareDatabase get() {
		return new FamilyShareDatabase(contextProvider.get(), syncUtilsProvider.get(),
				settingsProvider.get(), databaseHelperOptionsProvider.get());
	}
}
