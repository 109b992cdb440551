/*
 * Dagger factory; the factory itself is a singleton, created on first getInstance through its
 * holder class, but get returns a new EmptyCastAdapter on every call.
 */
package com.bridato.syncdrive.android.model.adapter;

import dagger.internal.Factory;

public final class SingletonProvider implements Factory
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
