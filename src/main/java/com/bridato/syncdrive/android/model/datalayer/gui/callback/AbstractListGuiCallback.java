/*
 * Base for list-loading callbacks that keeps its own cancelled flag beside the task reference, so
 * isCancelled turns true as soon as cancel is called, even when no task has been set.
 */
package com.bridato.syncdrive.android.model.datalayer.gui.callback;

import com.bridato.syncdrive.android.model.util.AsyncTask;
import com.minonia.android.logging.Logger;

public abstract class AbstractListGuiCallback<T> implements ListResultCallback<T> {
    private AsyncTask<?, ?, ?> task;
    private volatile boolean cancelled;
    private final Logger logger;

    protected AbstractListGuiCallback(Logger logger) {
        this.logger = logger;
    }

    /**
     * Clears only the local flag; a task that was already cancelled stays cancelled.
     */
    public void reset() {
        cancelled = false;
    }

    @Override
    public void cancel() {
        logger.debug("AbstractListGuiCallback", "cancel.called, mTaskFirst: %s, mTaskSecond: %s", task, null);
        cancelled = true;
        if (task != null) {
            task.cancel(false);
        }
    }

    @Override
    public boolean isCancelled() {
        return cancelled;
    }

    @Override
    public void setTask(AsyncTask<?, ?, ?> pTask) {
        task = pTask;

    }

    public void onFailure(Exception pException) {
    }
}
