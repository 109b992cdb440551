/*
 * Background task that marks the sync state as canceled and then cancels every queued upload,
 * always returning true.
 */
package com.bridato.syncdrive.android.model.util;

import app.platform.tools.android.compat.LooperUtils;

import com.bridato.syncdrive.android.model.transport.UploadQueue;
import com.bridato.syncdrive.android.model.util.sync.SyncState;
import com.minonia.android.logging.Logger;

public class SyncUploadTask extends AsyncTask<Void, Void, Boolean> {

    private final UploadQueue uploadQueue;
    private final SyncState syncHelper;

    public SyncUploadTask(Logger logger, LooperUtils executor, UploadQueue uploadQueue, SyncState syncHelper) {
        super(logger, executor);
        this.uploadQueue = uploadQueue;
        this.syncHelper = syncHelper;
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        // The flag is set before cancelAll, so it is already in place while the queue is being
        // cancelled.
        syncHelper.setCanceled(true);
        uploadQueue.cancelAll();
        return true;
    }

}
