/*
 * Minimal TaskResultCallback that stores the running AsyncTask and forwards cancellation to it;
 * subclasses supply onSuccess.
 */
package com.bridato.syncdrive.android.model.datalayer.gui.callback;

import com.bridato.syncdrive.android.model.util.AsyncTask;

public abstract class AbstractTaskCallback<T> implements TaskResultCallback<T> {

    private AsyncTask task;

    /* (non-Javadoc)
     * @see com.bridato.syncdrive.android.model.datalayer.gui.callback.TaskResultCallback#onFailure(java.lang.Exception)
     */
    public boolean onFailure(final Exception exception) {
        // Returns false by default; a subclass overrides this to return true instead.
        return false;
    }

    /* (non-Javadoc)
     * @see com.bridato.syncdrive.android.model.datalayer.gui.callback.TaskResultCallback#cancel()
     */
    public void cancel() {
        if (task != null) {
            task.cancel(false);
        }
    }

    /* (non-Javadoc)
     * @see com.bridato.syncdrive.android.model.datalayer.gui.callback.TaskResultCallback#isCancelled()
     */
    public boolean isCancelled() {
        // True only when a task has been set and that task reports itself cancelled; with no task
        // this stays false even after cancel.
        return task != null && task.isCancelled();
    }

    /* (non-Javadoc)
     * @see com.bridato.syncdrive.android.model.datalayer.gui.callback.TaskResultCallback#setTask(AsyncTask)
     */
    public void setTask(final AsyncTask pTask) {
        task = pTask;
    }
}
