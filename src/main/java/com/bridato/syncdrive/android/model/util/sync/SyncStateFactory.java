package com.bridato.syncdrive.android.model.util.sync;

import com.minonia.android.logging.Logger;

public final class SyncStateFactory implements dagger.internal.Factory {
    private final javax.inject.Provider<Logger> loggerProvider;
    private final javax.inject.Provider<BackupStatusTracker> trackerProvider;

    public SyncStateFactory(final javax.inject.Provider<Logger> pLoggerProvider,
                            final javax.inject.Provider<BackupStatusTracker> pTrackerProvider) {
        super();
        loggerProvider = pLoggerProvider;
        trackerProvider = pTrackerProvider;
    }

    @Override
    public Object get() {
        // backupStatusTracker is assigned here because the constructor takes only the logger, and
        // setCanceled depends on it being set.
        final SyncState syncState = new SyncState(loggerProvider.get());
        syncState.backupStatusTracker = trackerProvider.get();
        return syncState;
    }
}
