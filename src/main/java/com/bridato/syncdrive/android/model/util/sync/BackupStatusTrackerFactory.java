/*
 * Builds a BackupStatusTracker for Dagger. Each get call pulls a preferences store, a backup event
 * tracker and a logger from their providers and passes them to the constructor. Nothing is cached
 * here, so every call creates a new tracker.
 */
package com.bridato.syncdrive.android.model.util.sync;

import com.bridato.syncdrive.android.model.analytics.BackupEventTracker;
import com.bridato.syncdrive.android.model.injection.preferences.PreferencesStore;
import com.minonia.android.logging.Logger;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class BackupStatusTrackerFactory implements Factory {
	private final Provider<PreferencesStore> settingsStoreProvider;
	private final Provider<BackupEventTracker> analyticsTrackerProvider;
	private final Provider<Logger> syncLoggerProvider;

    public BackupStatusTrackerFactory(Provider<PreferencesStore> settingsStoreProvider,
                                      Provider<BackupEventTracker> analyticsTrackerProvider,
                                      Provider<Logger> syncLoggerProvider) {
        this.settingsStoreProvider = settingsStoreProvider;
        this.analyticsTrackerProvider = analyticsTrackerProvider;
        this.syncLoggerProvider = syncLoggerProvider;
	}

	@Override
	public Object get() {
		PreferencesStore preferencesStore = settingsStoreProvider.get();
		BackupEventTracker backupEventTracker = analyticsTrackerProvider.get();
		Logger logger = syncLoggerProvider.get();
		// The result is returned as Object because the raw Factory type is implemented without a
		// type argument.
		return new BackupStatusTracker(preferencesStore, backupEventTracker, logger);
	}

}
