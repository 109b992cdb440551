/*
 * Base for download callbacks that links a TaskCallback to the AsyncTask doing the work, so cancel
 * requests and cancellation checks are forwarded to that task. The progress, status and finish
 * hooks are empty or only log at debug level, so a subclass overrides only what it needs and must
 * supply onFailure. setTask has to run before cancel or isCancelled can reach a task.
 */
package com.bridato.syncdrive.android.model.datalayer.gui.callback;

import com.bridato.syncdrive.android.model.transport.BaseFileTask.TaskCallback;
import com.bridato.syncdrive.android.model.util.AsyncTask;
import com.minonia.android.logging.Logger;

public abstract class AbstractDownloadCallback<T> implements TaskCallback<T> {

    protected final Logger logger;
    /**
     * Null until setTask is called; while it is null, cancel does nothing and isCancelled reports
     * false, and a cancel made before setTask is not remembered.
     */
    private AsyncTask task;

    protected AbstractDownloadCallback(Logger logger) {
        this.logger = logger;
    }

    public void onOutOfSpace() {
        logger.debug("datalayer.gui.callback.AbstractDownloadCallback", "onOutOfSpace()");
    }

    @Override
    public void onError2(int pErrorTypeMask) {
    }

    @Override
    public void cancel() {
        if (task != null) {
            logger.debug("datalayer.gui.callback.AbstractDownloadCallback", "cancel() - mTask cancelled.");
            // Passes false to the task's own cancel; what that flag means is up to the project's
            // AsyncTask.
            task.cancel(false);
        }
    }

    public void onFinished(boolean error, long timeMillis, int errorTypeMask) {
        logger.debug("datalayer.gui.callback.AbstractDownloadCallback", "onFinished()");
    }

    @Override
    public boolean isCancelled() {
        if (task != null) {
            final boolean cancelled = task.isCancelled();
            if (cancelled) {
                logger.debug("datalayer.gui.callback.AbstractDownloadCallback", "isCancelled() returns true");
            }
            return cancelled;
        } else {
            return false;
        }
    }

    public void onStarted() {
    }

    public void onStatusChange(String fileName, long totalSize) {
    }

    @Override
    public void setTask(AsyncTask task) {
        this.task = task;
    }

    @Override
    public abstract boolean onFailure(Exception pException);

    public void onProgressChange(long timeLeft, long sizeLeft,
                                  long sizeWritten, long bytesWritten, int statusCode, int percent) {
    }
}
