/*
 * Supplies a new SourcesSelectionModelImpl on every get() call. Its logger, preferences store,
 * backup path helper and Gson instance are each drawn from their own Provider at that moment.
 */
package com.minonia.android.backup.factory;

import com.google.gson.Gson;
import com.bridato.syncdrive.android.model.refinepaths.BackupPathHelper;
import com.bridato.syncdrive.android.model.injection.preferences.PreferencesStore;
import com.minonia.android.logging.Logger;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class BackupRefineFactory implements Factory {
	private final Provider<Logger> loggerProvider;
	private final Provider<PreferencesStore> prefsProvider;
	private final Provider<BackupPathHelper> backupPathHelperProvider;
	private final Provider<Gson> gsonProvider;
	
	public BackupRefineFactory(Provider<Logger> loggerProvider, Provider<PreferencesStore> prefsProvider, Provider<BackupPathHelper> backupPathHelperProvider, Provider<Gson> gsonProvider) {
		this.loggerProvider = loggerProvider;
		this.prefsProvider = prefsProvider;
		this.backupPathHelperProvider = backupPathHelperProvider;
		this.gsonProvider = gsonProvider;
	}
	
	@Override
	public Object get() {	
		// The providers are resolved here, not in the constructor, so dependencies are fetched
		// only when an instance is requested. Nothing is cached, so each call returns a distinct
		// object.
		return new SourcesSelectionModelImpl(loggerProvider.get(), prefsProvider.get(), backupPathHelperProvider.get(), gsonProvider.get());
	}

}
