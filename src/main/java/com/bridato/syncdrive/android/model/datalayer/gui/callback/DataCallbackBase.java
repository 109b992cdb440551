package com.bridato.syncdrive.android.model.datalayer.gui.callback;

/**
 * DataCallback for results of any type, for callers that cast the result themselves.
 */
public abstract class DataCallbackBase extends DataCallback<Object> {
}
