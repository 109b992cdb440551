package com.bridato.syncdrive.android.model.datalayer.gui.callback;

/**
 * Single-result callback handed to the data layer. A failure arrives through onFailure, which
 * passes it on to onError, so a subclass may override either name.
 */
public abstract class DataCallback<T> extends AbstractTaskCallback<T> {

    @Override
    public boolean onFailure(Exception exception) {
        return onError(exception);
    }

    /**
     * Returns whether the failure was handled; by default it is not.
     */
    public boolean onError(Exception exception) {
        return false;
    }
}
