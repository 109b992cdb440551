/*
 * Background task that cancels the whole download queue and logs afterwards. Its result is always
 * true, so the result does not tell callers whether anything was cancelled.
 */
package com.bridato.syncdrive.android.model.util;

import app.platform.tools.android.compat.LooperUtils;

import com.bridato.syncdrive.android.model.transport.DownloadQueue;
import com.minonia.android.logging.Logger;

public class CancelAllDownloadsTask extends AsyncTask<Void, Void, Boolean> {

    private final DownloadQueue downloadQueue;

    public CancelAllDownloadsTask(Logger logger, LooperUtils executor, DownloadQueue downloadQueue) {
        super(logger, executor);
        this.downloadQueue = downloadQueue;
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        downloadQueue.cancel();
        mLog.d("CancelAllDownloadTask", "after cancelAll");
        return true;
    }
}
