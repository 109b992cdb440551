/*
 * Runs a scan of local documents and reports whether it succeeded to a list callback. When the
 * handler is both paused and scanning, the last scan's success flag is returned instead of
 * starting a new scan. Any exception is kept in a field and forwarded by onPostExecute when the
 * result is null.
 */
package com.bridato.syncdrive.android.model.datalayer.gui.endpoints.tasks;

import app.platform.tools.android.compat.LooperUtils;
import com.bridato.syncdrive.android.model.datalayer.gui.callback.ListResultCallback;
import com.bridato.syncdrive.android.model.gui.description.local.LocalDocumentsHandler;
import com.bridato.syncdrive.android.model.util.AsyncTask;
import com.minonia.android.logging.Logger;

public class LocalDocumentsTask extends AsyncTask<Void, Void, Boolean> {

    private ListResultCallback<Boolean> callback;
    private final LocalDocumentsHandler localDocuments;
    private Exception error;

    public LocalDocumentsTask(Logger logger, LooperUtils looperUtils,
                              LocalDocumentsHandler localDocuments,
                              ListResultCallback<Boolean> callback) {
        super(logger, looperUtils);
        this.callback = callback;
        this.localDocuments = localDocuments;
    }

    @Override
    protected Boolean doInBackground(Void... parans) {
        Boolean result = null;
        try {
            // Both conditions are needed: a paused handler that is not scanning triggers a fresh
            // scan.
            boolean paused = localDocuments.isPaused() && localDocuments.isScanning();
            if (paused) {
                mLog.d("LocalDocumentsTask", "return last result");
                result = localDocuments.isScanSuccessful();
            } else {
                mLog.d("LocalDocumentsTask", "checking...");
                result = localDocuments.scan();
            }
        } catch (Exception e) {
            // result stays null here, which is how onPostExecute tells failure from success.
            error = e;
        }
        return result;
    }

    @Override
    protected void onPostExecute(Boolean result) {
        if (callback != null) {
            if (result != null) {
                callback.onSuccess(result);
            } else {
                callback.onFailure(error);
            }
        } else {
            // Without a callback, the outcome is only logged as a warning and dropped.
            mLog.w("LocalDocumentsTask", "callback is null");
        }
    }

}
