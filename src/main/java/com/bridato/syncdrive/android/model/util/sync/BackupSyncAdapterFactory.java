/*
 * Builds BackupSyncAdapter instances from injected providers. createAdapter calls each provider's
 * get at the moment of creation and returns a fresh adapter each time, so every adapter has its
 * own lock and Looper field.
 */
package com.bridato.syncdrive.android.model.util.sync;

import android.content.Context;

import com.minonia.android.logging.Logger;
import app.platform.tools.android.compat.LooperUtils;

public class BackupSyncAdapterFactory {

    private final javax.inject.Provider<Context> contextProvider;

    private final javax.inject.Provider<Logger> logProvider;

    private final javax.inject.Provider<LooperUtils> helperProvider;

    private final javax.inject.Provider<LocalBackupSessionFactory> sessionFactoryProvider;

    public BackupSyncAdapterFactory(javax.inject.Provider<Context> contextProvider,
            javax.inject.Provider<Logger> logProvider,
            javax.inject.Provider<LooperUtils> helperProvider, javax.inject.Provider<LocalBackupSessionFactory> sessionFactoryProvider) {
        this.contextProvider = contextProvider;
        this.logProvider = logProvider;
        this.helperProvider = helperProvider;
        this.sessionFactoryProvider = sessionFactoryProvider;
    }

    /**
     * Argument order matches the adapter constructor: context, logger, looper utility, then
     * session factory.
     */
    public BackupSyncAdapter createAdapter() {
        return new BackupSyncAdapter(contextProvider.get(),
                logProvider.get(),
                helperProvider.get(),
                sessionFactoryProvider.get());
    }
}
