/*
 * A singleton factory returning a new Cache on each get. The holder class creates the singleton
 * lazily.
 */
package app.cache;

import dagger.internal.Factory;

public final class CacheProvider implements Factory {
    private static final class CacheHolder {
        private static final CacheProvider INSTANCE = new CacheProvider();
    }

    public static CacheProvider getInstance() {
        return CacheHolder.INSTANCE;
    }

    @Override
    public Object get() {
        return new Cache();
    }
}
