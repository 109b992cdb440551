/*
 * A holder-based singleton factory whose one shared instance hands out a new NoOpLauncher from
 * every get(). The holder defers creating that instance until getInstance() first runs.
 */
package com.minonia.android.injection.singleton;

import dagger.internal.Factory;

public final class SingletonProviderFactory implements Factory {

    /**
     * Just a singleton bearer.
     */
    private static final class SingletonHolder {
        private static final SingletonProviderFactory instance = new SingletonProviderFactory();
    }

    public static SingletonProviderFactory getInstance() { return SingletonHolder.instance; }

    @Override
    public Object get() {
        return new NoOpLauncher();
    }
}
