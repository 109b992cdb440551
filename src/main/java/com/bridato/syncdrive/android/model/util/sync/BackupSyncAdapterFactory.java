package com.bridato.syncdrive.android.model.util.sync;

import android.content.Context;

import com.minonia.android.logging.Logger;
import platform.mobile.core.android.helpers.LooperHelper;

/**
 * Builds a new BackupSyncAdapter on each call, taking every dependency from its provider at that
 * moment.
 */
public class BackupSyncAdapterFactory {

    private final f.a.a<Context> contextProvider;

    private final f.a.a<Logger> logProvider;

    private final f.a.a<LooperHelper> helperProvider;

    private final f.a.a<LocalBackupSessionFactory> sessionFactoryProvider;

    public BackupSyncAdapterFactory(f.a.a<Context> contextProvider,
            f.a.a<Logger> logProvider,
            f.a.a<LooperHelper> helperProvider, f.a.a<LocalBackupSessionFactory> sessionFactoryProvider) {
        this.contextProvider = contextProvider;
        this.logProvider = logProvider;
        this.helperProvider = helperProvider;
        this.sessionFactoryProvider = sessionFactoryProvider;
    }

    public BackupSyncAdapter createAdapter() {
        return new BackupSyncAdapter(contextProvider.get(),
                logProvider.get(),
                helperProvider.get(),
                sessionFactoryProvider.get());
    }
}
