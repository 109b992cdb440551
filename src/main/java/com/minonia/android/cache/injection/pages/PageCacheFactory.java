/*
 * Each get() call builds a new CacheEntryFactory and then assigns its log field from a fresh
 * loggerProvider.get(), so the logger arrives through the field after construction rather than
 * through a constructor.
 */
package com.minonia.android.cache.injection.pages;

import com.minonia.android.logging.Logger;

public final class PageCacheFactory
        implements dagger.internal.Factory {
    private final javax.inject.Provider<Logger> loggerProvider;

    public PageCacheFactory(javax.inject.Provider<Logger> loggerProvider) {
        this.loggerProvider = loggerProvider;
    }

    @Override
    public Object get() {
        CacheEntryFactory instance = new CacheEntryFactory();
        instance.log = loggerProvider.get();
        return instance;
    }
}
