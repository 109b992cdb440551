/*
 * Creates RemoteBackupSession objects tied to a caller's Messenger and mode, taking the backup
 * helper and logger from providers on each call.
 */
package com.bridato.syncdrive.android.model.util.sync;

import android.os.Messenger;

import app.compat.BackupHelper;
import com.minonia.android.logging.Logger;

import javax.inject.Provider;

public class RemoteBackupSessionFactory {
    private final Provider<BackupHelper> backupHelperProvider;
    private final Provider<Logger> loggerProvider;

    public RemoteBackupSessionFactory(
            Provider<BackupHelper> backupHelperProvider,
            Provider<Logger> loggerProvider
    ) {
        this.backupHelperProvider = backupHelperProvider;
        this.loggerProvider = loggerProvider;
    }

    public RemoteBackupSession createRemoteSession(Messenger messenger, int mode) {
        // LocalBackupSession passes in a Messenger for its own handler here.
        return new RemoteBackupSession(backupHelperProvider.get(), loggerProvider.get(), messenger, mode);
    }
}
