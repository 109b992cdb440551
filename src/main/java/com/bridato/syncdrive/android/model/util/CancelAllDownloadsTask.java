package com.bridato.syncdrive.android.model.util;

import app.compat.CompatItemH;

import com.bridato.syncdrive.android.model.transport.DownloadQueue;
import com.minonia.android.logging.Logger;

public class CancelAllDownloadsTask extends AsyncTask<Void, Void, Boolean> {

    private final DownloadQueue downloadQueue;

    public CancelAllDownloadsTask(Logger logger, CompatItemH executor, DownloadQueue downloadQueue) {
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
