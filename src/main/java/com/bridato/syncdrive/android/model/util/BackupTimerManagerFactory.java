/*
 * Dagger factory that builds a new BackupTimerManager from six providers on every get() call.
 */
package com.bridato.syncdrive.android.model.util;

import android.app.AlarmManager;
import android.content.Context;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.configuration.ConfigProperties;
import com.bridato.syncdrive.android.model.injection.preferences.PreferencesStore;
import com.minonia.android.logging.Logger;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class BackupTimerManagerFactory implements Factory<BackupTimerManager> {

    /**
     * Each provider is held rather than its value, so get() fetches fresh dependencies on every
     * call.
     */
    private final Provider<Context> contextProvider;
    private final Provider<PreferencesStore> preferencesStoreProvider;
    private final Provider<Logger> loggerProvider;
    private final Provider<ConfigProperties> configPropertiesProvider;
    private final Provider<AlarmManager> alarmManagerProvider;
    private final Provider<ApiConfigManager> apiConfigManagerProvider;

    public BackupTimerManagerFactory(Provider<Context> contextProvider,
            Provider<PreferencesStore> preferencesStoreProvider, Provider<Logger> loggerProvider, Provider<ConfigProperties> configPropertiesProvider,
            Provider<AlarmManager> alarmManagerProvider, Provider<ApiConfigManager> apiConfigManagerProvider) {
        this.contextProvider = contextProvider;
        this.preferencesStoreProvider = preferencesStoreProvider;
        this.loggerProvider = loggerProvider;
        this.configPropertiesProvider = configPropertiesProvider;
        this.alarmManagerProvider = alarmManagerProvider;
        this.apiConfigManagerProvider = apiConfigManagerProvider;
    }

    /**
     * Each call returns a separate instance with its own lock object, so synchronization does not
     * span instances, while the saved parameters are shared through preferences.
     */
    @Override
    public BackupTimerManager get() {
        return new BackupTimerManager(contextProvider.get(), preferencesStoreProvider.get(), 
                loggerProvider.get(), configPropertiesProvider.get(), alarmManagerProvider.get(), 
                apiConfigManagerProvider.get());
    }

}
