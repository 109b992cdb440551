/*
 * Dagger factory that produces LocalBackupSessionFactory objects. It stores the nine providers it
 * is constructed with and, on each get, builds a new LocalBackupSessionFactory. It hands over the
 * providers themselves rather than values taken from them, so no dependency is resolved until
 * newSession is called on the result.
 */
package com.bridato.syncdrive.android.model.util.sync;

import android.content.Context;

import app.compat.AppUtils;
import app.compat.ChPreferencesFactory;
import app.compat.PreferenceStoreUtils;
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.util.PreferenceManager;
import com.minonia.android.logging.Logger;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * As a Factory, this is what the dependency graph calls to obtain a LocalBackupSessionFactory; it
 * holds no state beyond the providers.
 */
public final class LocalBackupSessionFactoryProvider implements Factory<LocalBackupSessionFactory> {
    /**
     * Each field is forwarded unchanged, and none of them is called here.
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
     * The parameters match LocalBackupSessionFactory's constructor one for one and in the same
     * order, which get relies on when it forwards them.
     */
    public LocalBackupSessionFactoryProvider(Provider<Context> contextProvider,
                                             Provider<Logger> loggerProvider,
                                             Provider<BackupManager> backupManagerProvider,
                                             Provider<AppUtils> appUtilsProvider,
                                             Provider<ChPreferencesFactory> chPreferencesFactoryProvider,
                                             Provider<RemoteBackupSessionFactory> remoteSessionFactoryProvider,
                                             Provider<PreferenceStoreUtils> preferenceStoreUtilsProvider,
                                             Provider<PreferenceManager> preferenceManagerProvider,
                                             Provider<ApiConfigManager> apiConfigProvider) {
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

    @Override
    public LocalBackupSessionFactory get() {
        // A new factory is returned on every call. Because only providers are passed, two
        // factories built here still draw their collaborators from the same providers.
        return new LocalBackupSessionFactory(
                contextProvider,
                loggerProvider,
                backupManagerProvider,
                appUtilsProvider,
                chPreferencesFactoryProvider,
                remoteSessionFactoryProvider,
                preferenceStoreUtilsProvider,
                preferenceManagerProvider,
                apiConfigProvider);
    }
}
