/*
 * Contract with one method that receives a LocalBroadcastManager to register against.
 */
package com.minonia.android.hints.ui.model;

public abstract interface ListenerRegistrar
{
    public abstract void register(androidx.localbroadcastmanager.content.LocalBroadcastManager listener);
}
