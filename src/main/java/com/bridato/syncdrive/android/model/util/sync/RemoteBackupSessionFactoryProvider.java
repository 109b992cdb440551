/*
 * Dagger factory that returns a new RemoteBackupSessionFactory on each get. It passes its two
 * providers through unresolved, so the helper and logger are fetched only when a session is
 * created.
 */
package com.bridato.syncdrive.android.model.util.sync;

import app.compat.BackupHelper;
import com.minonia.android.logging.Logger;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class RemoteBackupSessionFactoryProvider implements Factory<RemoteBackupSessionFactory> {
    private final Provider<BackupHelper> backupHelperProvider;
    private final Provider<Logger> loggerProvider;

    public RemoteBackupSessionFactoryProvider(
            Provider<BackupHelper> backupHelperProvider,
            Provider<Logger> loggerProvider
    ) {
        this.backupHelperProvider = backupHelperProvider;
        this.loggerProvider = loggerProvider;
    }

    @Override
    public RemoteBackupSessionFactory get() {
        // Only providers are passed, so nothing is resolved here.
        return new RemoteBackupSessionFactory(
                backupHelperProvider,
                loggerProvider
        );
    }
}
