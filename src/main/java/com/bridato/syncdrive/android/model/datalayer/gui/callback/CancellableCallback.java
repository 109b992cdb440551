/*
 * Read-only cancellation check shared by the list and task result callbacks.
 */
package com.bridato.syncdrive.android.model.datalayer.gui.callback;

public interface CancellableCallback<T> {

    public boolean isCancelled();
}
