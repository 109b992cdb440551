package com.bridato.syncdrive.android.model.adapter;

import e.b.d_2;

/**
 * Only the provider itself is a singleton; every get() call returns a new EmptyCastAdapter.
 */
public final class SingletonProvider implements d_2
{

    /**
     * Static holder class for the singleton instance.
     */
    private static final class InstanceHolder
    {
        private static final SingletonProvider INSTANCE = new SingletonProvider();
    }

    public static SingletonProvider getInstance()
    {
        return InstanceHolder.INSTANCE;
    }

    @Override
    public Object get()
    {
        return new EmptyCastAdapter();
    }

}
