/*
 * Dagger factory that builds a new SyncUploadTask on each get(). It resolves the Logger,
 * LooperUtils, UploadQueue and SyncState providers at call time and passes them to the task in
 * that order.
 */
package com.bridato.syncdrive.android.model.util;

import com.bridato.syncdrive.android.model.transport.UploadQueue;
import com.bridato.syncdrive.android.model.util.sync.SyncState;
import com.minonia.android.logging.Logger;

import app.platform.tools.android.compat.LooperUtils;

public final class SyncTaskFactory implements dagger.internal.Factory {
    private final javax.inject.Provider<Logger> loggerProvider;
    /**
     * Holds LooperUtils, which is passed to the task as its worker.
     */
    private final javax.inject.Provider<LooperUtils> workerProvider;
    private final javax.inject.Provider<UploadQueue> uploadQueueProvider;
    private final javax.inject.Provider<SyncState> syncProvider;

    public SyncTaskFactory(javax.inject.Provider<Logger> loggerProvider, javax.inject.Provider<LooperUtils> workerProvider, javax.inject.Provider<UploadQueue> uploadQueueProvider, javax.inject.Provider<SyncState> syncProvider) {
        this.loggerProvider = loggerProvider;
        this.workerProvider = workerProvider;
        this.uploadQueueProvider = uploadQueueProvider;
        this.syncProvider =syncProvider;
    }

    @Override
    public Object get() {
        Logger logger = loggerProvider.get();
        LooperUtils worker = workerProvider.get();
        UploadQueue uploadQueue = uploadQueueProvider.get();
        SyncState sync = syncProvider.get();
        // Argument order is logger, worker, upload queue and sync state, as the SyncUploadTask
        // constructor is called here.
        return new SyncUploadTask(logger, worker, uploadQueue, sync);
    }


}
