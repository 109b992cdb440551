package com.minonia.android.database.defaults;

import e.b.d_2;

/**
 * Only one provider exists, created lazily, but each get() returns a new NoOpDataClass.
 */
public final class NoOpDataClassProvider implements d_2 {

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
