/*
 * A shared factory instance, reached through getInstance(), hands out a new SlideShowEmptyHolder
 * on every get() call and depends on nothing else.
 */
package com.minonia.android.cache.singletons;

public final class CleanupSingletonFactory
        implements dagger.internal.Factory {
    private static final class SingletonHolder {
        private static final CleanupSingletonFactory INSTANCE = new CleanupSingletonFactory();
    }

    @Override
    public Object get() {
        return new SlideShowEmptyHolder();
    }

    public static CleanupSingletonFactory getInstance() {
        return SingletonHolder.INSTANCE;
    }
}
