/*
 * Callback for single-result tasks; unlike the list callback, onFailure returns a boolean and
 * setTask takes a raw AsyncTask.
 */
package com.bridato.syncdrive.android.model.datalayer.gui.callback;

import com.bridato.syncdrive.android.model.util.AsyncTask;

public interface TaskResultCallback<T> extends CancellableCallback<T>{

    public boolean onFailure(Exception pException);

    public void cancel();

    public boolean isCancelled();

    public void setTask(final AsyncTask pTask);

    public void onSuccess(T pResult);
}
