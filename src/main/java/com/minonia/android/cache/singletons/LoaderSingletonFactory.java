package com.minonia.android.cache.singletons;

public final class LoaderSingletonFactory
        implements dagger.internal.Factory {
    private static final class SingletonHolder {
        private static final LoaderSingletonFactory INSTANCE = new LoaderSingletonFactory();
    }

    @Override
    public Object get() {
        // Only the factory is a singleton; each call constructs a distinct DispatcherProvider.
        return new DispatcherProvider();
    }

    public static LoaderSingletonFactory getInstance() {
        return SingletonHolder.INSTANCE;
    }
}
