/*
 * Base for upload callbacks that ties a TaskCallback to the AsyncTask performing the upload and
 * forwards cancel and isCancelled to it. Every upload hook, from duplicate handling to progress
 * and completion, is a stub that only logs a warning, so a subclass overrides the events it
 * handles and must implement onFailure. setTask stores the task that later cancel and isCancelled
 * calls reach.
 */
package com.bridato.syncdrive.android.model.datalayer.gui.callback;

import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem;
import com.bridato.syncdrive.android.model.transport.BaseFileTask.TaskCallback;
import com.bridato.syncdrive.android.model.util.AsyncTask;
import com.minonia.android.logging.Logger;

public abstract class AbstractUploadCallback<T> implements TaskCallback<T> {

    private final Logger logger;
    /**
     * Null until setTask runs; until then cancel is a no-op and isCancelled returns false.
     */
    private AsyncTask task;

    protected AbstractUploadCallback(Logger logger) {
        this.logger = logger;
    }

    public void onCancelAll(boolean isCanceled) {
        logger.warn("AbstractUploadCallback", "onCancelAll(): stub");
    }

    public void onDuplicate(boolean isCanceled, DescriptionItem pItem) {
        logger.warn("AbstractUploadCallback", "onDuplicate(): stub");
    }

    @Override
    public void cancel() {
        logger.debug("AbstractUploadCallback", "cancel()");
        if (task != null) {
            task.cancel(false);
        }
    }

    public void onFinished(long timeMillis, int errorTypeMask) {
        logger.warn("AbstractUploadCallback", "onFinished(): stub");
    }

    public void onIndexDuplicate(String key, Object folder) {
        logger.warn("AbstractUploadCallback", "onIndexDuplicate(): stub");

    }

    public void onItemsChanged() {
        logger.warn("AbstractUploadCallback", "onItemsChanged(): stub");
    }

    @Override
    public abstract boolean onFailure(Exception pException);

    public void onProgressChange(long timeLeft, long sizeLeft, long sizeWritten, long bytesWritten, int fileIndex, int totalFiles) {
        logger.warn("AbstractUploadCallback", "onProgressChange(): stub");
    }

    public void onStartUploading(DescriptionItem pItem) {
        logger.warn("AbstractUploadCallback", "onStartUploading(): stub");
    }

    @Override
    public boolean isCancelled() {
        // Logged at debug level on every call, so polling this in a loop writes one log line per
        // check.
        boolean res = task != null && task.isCancelled();
        logger.debug("AbstractUploadCallback", "isCancelled(): %b", res);
        return res;
    }

    @Override
    public void setTask(AsyncTask pTask) {
        logger.debug("AbstractUploadCallback", "taskCancel()");
        task = pTask;
    }
}
