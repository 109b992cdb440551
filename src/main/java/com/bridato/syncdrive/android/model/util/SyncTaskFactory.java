package com.bridato.syncdrive.android.model.util;

import com.bridato.syncdrive.android.model.transport.UploadQueue;
import com.bridato.syncdrive.android.model.util.sync.SyncState;
import com.minonia.android.logging.Logger;

import mobile.components.sync.api.work.SyncWorker;

/**
 * Each get() builds a new SyncUploadTask. It calls get() on all four sources at that moment, not
 * at construction.
 */
public final class SyncTaskFactory implements e.b.d_2 {
    private final f.a.a<Logger> loggerProvider;
    private final f.a.a<SyncWorker> workerProvider;
    private final f.a.a<UploadQueue> uploadQueueProvider;
    private final f.a.a<SyncState> syncProvider;

    public SyncTaskFactory(f.a.a<Logger> loggerProvider, f.a.a<SyncWorker> workerProvider, f.a.a<UploadQueue> uploadQueueProvider, f.a.a<SyncState> syncProvider) {
        this.loggerProvider = loggerProvider;
        this.workerProvider = workerProvider;
        this.uploadQueueProvider = uploadQueueProvider;
        this.syncProvider =syncProvider;
    }

    @Override
    public Object get() {
        Logger logger = loggerProvider.get();
        SyncWorker worker = workerProvider.get();
        UploadQueue uploadQueue = uploadQueueProvider.get();
        SyncState sync = syncProvider.get();
        return new SyncUploadTask(logger, worker, uploadQueue, sync);
    }


}
