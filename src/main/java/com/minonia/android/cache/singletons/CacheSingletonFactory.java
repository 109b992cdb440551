package com.minonia.android.cache.singletons;

public final class CacheSingletonFactory
        implements dagger.internal.Factory {
    private static final class SingletonHolder {
        private static final CacheSingletonFactory INSTANCE = new CacheSingletonFactory();
    }

    @Override
    public Object get() {
        // The factory is shared, but every get() call returns a new SlideShowMessageMapper.
        return new SlideShowMessageMapper();
    }

    public static CacheSingletonFactory getInstance() {
        return SingletonHolder.INSTANCE;
    }
}
