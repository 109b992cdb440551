package com.minonia.android.backup.factory;

import com.google.gson.Gson;
import com.bridato.syncdrive.android.model.refinepaths.BackupPathHelper;
import com.bridato.syncdrive.android.model.injection.preferences.PreferencesStore;
import com.minonia.android.logging.Logger;

import e.b.d_2;
import f.a.a;

/**
 * Stores the four providers without resolving them; each one is resolved only when get() runs.
 */
public final class BackupRefineFactory implements d_2 {
	private final a<Logger> loggerProvider;
	private final a<PreferencesStore> prefsProvider;
	private final a<BackupPathHelper> backupPathHelperProvider;
	private final a<Gson> gsonProvider;
	
	public BackupRefineFactory(a<Logger> loggerProvider, a<PreferencesStore> prefsProvider, a<BackupPathHelper> backupPathHelperProvider, a<Gson> gsonProvider) {
		this.loggerProvider = loggerProvider;
		this.prefsProvider = prefsProvider;
		this.backupPathHelperProvider = backupPathHelperProvider;
		this.gsonProvider = gsonProvider;
	}
	
	@Override
	public Object get() {	
		// Every call resolves all four providers and builds a new SourcesSelectionModelImpl, so
		// callers never share an instance.
		return new SourcesSelectionModelImpl(loggerProvider.get(), prefsProvider.get(), backupPathHelperProvider.get(), gsonProvider.get());
	}

}
