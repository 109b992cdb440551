package com.bridato.syncdrive.android.model.util.sync;

import android.content.Context;
import android.os.Looper;

import app.compat.AppUtils;
import app.compat.ChPreferencesFactory;
import app.compat.PreferenceStoreUtils;
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.util.PreferenceManager;
import com.minonia.android.logging.Logger;

import javax.inject.Provider;

/**
 * Builds a new LocalBackupSession for each call. Every dependency is taken from its provider at
 * the moment newSession runs, not when this factory is created, so each session gets whatever the
 * providers return at that time.
 */
class LocalBackupSessionFactory {
    private final Provider<Context> contextProvider;
    private final Provider<Logger> loggerProvider;
    private final Provider<BackupManager> controllerProvider;
    private final Provider<AppUtils> controllerUtilsProvider;
    private final Provider<ChPreferencesFactory> chPreferencesFactoryProvider;
    private final Provider<RemoteBackupSessionFactory> remoteSessionFactoryProvider;
    private final Provider<PreferenceStoreUtils> preferenceStoreUtilsProvider;
    private final Provider<PreferenceManager> deviceStateProvider;
    private final Provider<ApiConfigManager> apiConfigProvider;

    LocalBackupSessionFactory(Provider<Context> contextProvider, Provider<Logger> loggerProvider,
                              Provider<BackupManager> controllerProvider,
                              Provider<AppUtils> controllerUtilsProvider,
                              Provider<ChPreferencesFactory> chPreferencesFactoryProvider,
                              Provider<RemoteBackupSessionFactory> remoteSessionFactoryProvider,
                              Provider<PreferenceStoreUtils> preferenceStoreUtilsProvider,
                              Provider<PreferenceManager> deviceStateProvider, Provider<ApiConfigManager> apiConfigProvider) {
        this.contextProvider = contextProvider;
        this.loggerProvider = loggerProvider;
        this.controllerProvider = controllerProvider;
        this.controllerUtilsProvider = controllerUtilsProvider;
        this.chPreferencesFactoryProvider = chPreferencesFactoryProvider;
        this.remoteSessionFactoryProvider = remoteSessionFactoryProvider;
        this.preferenceStoreUtilsProvider = preferenceStoreUtilsProvider;
        this.deviceStateProvider = deviceStateProvider;
        this.apiConfigProvider = apiConfigProvider;
    }

    /**
     * The looper must belong to the thread that will later call start2 on the returned session.
     * syncMode is passed unchanged to the session and from there to the remote session.
     */
    LocalBackupSession newSession(Looper looper, int syncMode) {
        // The arguments follow the constructor's order, with looper and syncMode placed between
        // the provider-supplied values.
        return new LocalBackupSession(
                contextProvider.get(),
                loggerProvider.get(),
                controllerProvider.get(),
                controllerUtilsProvider.get(),
                chPreferencesFactoryProvider.get(),
                remoteSessionFactoryProvider.get(),
                preferenceStoreUtilsProvider.get(),
                looper,
                syncMode,
                deviceStateProvider.get(),
                apiConfigProvider.get());
    }

}
