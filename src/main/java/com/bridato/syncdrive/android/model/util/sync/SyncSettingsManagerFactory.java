/*
 * Builds a SyncSettingsManager for Dagger, fetching a fresh value from each of its six providers
 * on every get call. Five of the values go to the constructor. The SharedPreferencesStore is
 * assigned to the protected preferenceStore field afterwards, because the constructor takes no
 * such argument. The returned manager is not started: start must still be called to load settings
 * and register its observers.
 */
package com.bridato.syncdrive.android.model.util.sync;

import android.content.Context;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.injection.preferences.SharedPreferencesStore;
import com.bridato.syncdrive.android.model.util.BackupTimerManager;
import com.minonia.android.logging.Logger;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class SyncSettingsManagerFactory implements Factory {
	private final Provider<Context> contextProvider;
	private final Provider<ApiConfigManager> configManagerProvider;
    private final Provider<Logger> loggerProvider;
    private final Provider<BackupManager> backupManagerProvider;
    private final Provider<BackupTimerManager> timerProvider;
    private final Provider<SharedPreferencesStore> sharedPreferencesStoreProvider;

    public SyncSettingsManagerFactory(Provider<Context> contextProvider,
										Provider<ApiConfigManager> configManagerProvider,
                                        Provider<Logger> loggerProvider,
                                        Provider<BackupManager> backupManagerProvider,
                                        Provider<BackupTimerManager> timerProvider,
										Provider<SharedPreferencesStore> sharedPreferencesStoreProvider) {
        this.contextProvider = contextProvider;
        this.configManagerProvider = configManagerProvider;
        this.loggerProvider = loggerProvider;
        this.backupManagerProvider = backupManagerProvider;
        this.timerProvider = timerProvider;
        this.sharedPreferencesStoreProvider = sharedPreferencesStoreProvider;
	}

	@Override
	public Object get() {
		Context context = contextProvider.get();
		ApiConfigManager apiConfigManager = configManagerProvider.get();
		Logger logger = loggerProvider.get();
		BackupManager backupManager = backupManagerProvider.get();
		BackupTimerManager syncAlarmScheduler = timerProvider.get();
		// This must run on a thread with a Looper, because the manager's content observer creates
		// a Handler during construction.
		SyncSettingsManager syncSettingsManager = new SyncSettingsManager(context, apiConfigManager, logger, backupManager, syncAlarmScheduler);
		// Set before the manager is returned, so checkScheduledSync finds a store. Direct access
		// works because this factory is in the manager's package.
		syncSettingsManager.preferenceStore = sharedPreferencesStoreProvider.get();
		return syncSettingsManager;
	}

}
