/*
 * Dependency-free Dagger factory, kept as a single lazily built instance through a nested holder
 * class, that returns a new PlaceholderHolder on each get().
 */
package com.minonia.android.search.factory;

public final class NetworkStatusMonitorFactory implements dagger.internal.Factory {

    /**
     * The JVM initializes Holder only on first use, and class initialization is thread-safe, so
     * exactly one factory is built without locking.
     */
    private static final class Holder {
        private static final NetworkStatusMonitorFactory instance = new NetworkStatusMonitorFactory();
    }

    public static NetworkStatusMonitorFactory getInstance() {
        return Holder.instance;
    }

    @Override
    public Object get() {
        return new PlaceholderHolder();
    }
}
