package com.minonia.android.hints.ui.model;

/**
 * Registers one listener; nothing here allows removing it.
 */
public abstract interface ListenerRegistrar
{
    public abstract void register(c.p.a.a listener);
}
