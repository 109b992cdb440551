/*
 * Builds LocalBackupSession instances for a given looper and sync mode, taking each collaborator
 * from its injected provider at the moment a session is requested. The factory holds only
 * providers, so creating it resolves nothing, and each session gets the instances the providers
 * return at that call.
 */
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
 * LocalBackupSessionFactoryProvider builds this class with the same providers it was given.
 */
class LocalBackupSessionFactory {
    /**
     * Providers are kept instead of resolved objects so that each lookup waits until newSession is
     * called.
     */
    private final Provider<Context> contextProvider;
    private final Provider<Logger> loggerProvider;
    private final Provider<BackupManager> backupManagerProvider;
    private final Provider<AppUtils> appUtilsProvider;
    private final Provider<ChPreferencesFactory> chPreferencesFactoryProvider;
    private final Provider<RemoteBackupSessionFactory> remoteSessionFactoryProvider;
    private final Provider<PreferenceStoreUtils> preferenceStoreUtilsProvider;
    private final Provider<PreferenceManager> preferenceManagerProvider;
    private final Provider<ApiConfigManager> apiConfigProvider;

    /**
     * The looper and sync mode are not injected here; they are passed per call to newSession.
     */
    LocalBackupSessionFactory(Provider<Context> contextProvider, Provider<Logger> loggerProvider,
                              Provider<BackupManager> backupManagerProvider,
                              Provider<AppUtils> appUtilsProvider,
                              Provider<ChPreferencesFactory> chPreferencesFactoryProvider,
                              Provider<RemoteBackupSessionFactory> remoteSessionFactoryProvider,
                              Provider<PreferenceStoreUtils> preferenceStoreUtilsProvider,
                              Provider<PreferenceManager> preferenceManagerProvider, Provider<ApiConfigManager> apiConfigProvider) {
        this.contextProvider = contextProvider;
        this.loggerProvider = loggerProvider;
        this.backupManagerProvider = backupManagerProvider;
        this.appUtilsProvider = appUtilsProvider;
        this.chPreferencesFactoryProvider = chPreferencesFactoryProvider;
        this.remoteSessionFactoryProvider = remoteSessionFactoryProvider;
        this.preferenceStoreUtilsProvider = preferenceStoreUtilsProvider;
        this.preferenceManagerProvider = preferenceManagerProvider;
        this.apiConfigProvider = apiConfigProvider;
    }

    /**
     * The looper must belong to the thread that will later call start on the returned session.
     * syncMode is passed unchanged to the session and from there to the remote session.
     */
    LocalBackupSession newSession(Looper looper, int syncMode) {
        // Each call asks every provider again, so whether two sessions share a collaborator
        // depends on how that provider scopes it. The arguments follow the order the session
        // constructor declares, with the looper and mode placed between the preference utilities
        // and the preference manager.
        return new LocalBackupSession(
                contextProvider.get(),
                loggerProvider.get(),
                backupManagerProvider.get(),
                appUtilsProvider.get(),
                chPreferencesFactoryProvider.get(),
                remoteSessionFactoryProvider.get(),
                preferenceStoreUtilsProvider.get(),
                looper,
                syncMode,
                preferenceManagerProvider.get(),
                apiConfigProvider.get());
    }

}
