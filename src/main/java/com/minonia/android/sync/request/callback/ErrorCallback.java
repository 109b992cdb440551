/*
 * Single-method callback that reports a failure through an integer error code.
 */
package com.minonia.android.sync.request.callback;

public abstract interface ErrorCallback
{
    public abstract void onError(int errorCode);
}
