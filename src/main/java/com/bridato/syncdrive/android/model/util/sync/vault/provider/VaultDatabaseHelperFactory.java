/*
 * Dependency-injection factory that builds a VaultDatabaseHelper on the default "vault.db" file
 * from four injected providers.
 */
package com.bridato.syncdrive.android.model.util.sync.vault.provider;

import android.content.Context;

import com.bridato.syncdrive.android.model.util.PreferenceManager;
import com.minonia.android.logging.Logger;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class VaultDatabaseHelperFactory implements Factory<VaultDatabaseHelper> {
	private final Provider<Context> contextProvider;
	private final Provider<PreferenceManager> syncPreferencesProvider;
	private final Provider<Logger> loggerProvider;
	private final Provider<VaultDatabaseHelper.UpgradeHandler> upgradeHandlerProvider;

	public VaultDatabaseHelperFactory(final Provider<Context> contextProvider,
			final Provider<PreferenceManager> syncPreferencesProvider, final Provider<Logger> loggerProvider,
			final Provider<VaultDatabaseHelper.UpgradeHandler> upgradeHandlerProvider) {
		this.contextProvider = contextProvider;
		this.syncPreferencesProvider = syncPreferencesProvider;
		this.loggerProvider = loggerProvider;
		this.upgradeHandlerProvider = upgradeHandlerProvider;
	}

	@Override
	public VaultDatabaseHelper get() {
		return new VaultDatabaseHelper(contextProvider.get(), syncPreferencesProvider.get(), loggerProvider.get(),
				upgradeHandlerProvider.get());
	}
}
