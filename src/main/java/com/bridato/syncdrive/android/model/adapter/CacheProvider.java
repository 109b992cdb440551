/*
 * Dagger factory kept as a lazily created singleton by its holder class; get builds a new
 * CastAdapterFactory on every call, not a shared one.
 */
package com.bridato.syncdrive.android.model.adapter;

import dagger.internal.Factory;

public final class CacheProvider implements Factory
{

    /**
     * Static holder class for the singleton instance.
     */
    private static final class InstanceHolder
    {
        private static final CacheProvider INSTANCE = new CacheProvider();
    }

    public static CacheProvider getInstance()
    {
        return InstanceHolder.INSTANCE;
    }

    @Override
    public Object get()
    {
        // A fresh instance on each call.
        return new CastAdapterFactory();
    }

}
