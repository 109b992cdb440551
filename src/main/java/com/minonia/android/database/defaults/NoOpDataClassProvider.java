/*
 * Dagger factory kept as a singleton that is created lazily through a holder class; each get call
 * returns a new NoOpDataClass rather than a shared one.
 */
package com.minonia.android.database.defaults;

import dagger.internal.Factory;

public final class NoOpDataClassProvider implements Factory {

    private static final class SingletonHolder {
        private static final NoOpDataClassProvider instance = new NoOpDataClassProvider();
    }

    public static NoOpDataClassProvider getInstance() {
        return SingletonHolder.instance;
    }

    @Override
    public Object get() {
        return new NoOpDataClass();
    }
}
