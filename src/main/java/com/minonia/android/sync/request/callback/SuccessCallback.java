/*
 * Single-method callback that signals completion without passing any result.
 */
package com.minonia.android.sync.request.callback;

public abstract interface SuccessCallback
{
    public abstract void onSuccess();
}
