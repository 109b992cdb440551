/*
 * Callback for list loads: reports a result through onSuccess or a failure through onFailure,
 * which returns nothing.
 */
package com.bridato.syncdrive.android.model.datalayer.gui.callback;

import com.bridato.syncdrive.android.model.util.AsyncTask;

public interface ListResultCallback<T> extends CancellableCallback<T>{
    public void cancel();

    public void setTask(final AsyncTask<?, ?, ?> pTask);

    public void onSuccess(T pResult);

    public void onFailure(final Exception pException);
}
