package com.minonia.android.tagging.retrofit.cache;

import android.content.Context;

import com.minonia.android.logging.Logger;

/**
 * Builds a TaggingDatabase, a new one on every get(), resolving context before logger.
 */
public final class TaggingCacheStoreFactory implements e.b.d_2 {
    private final f.a.a<Context> contextProvider;
    private final f.a.a<Logger> loggerProvider;

    public TaggingCacheStoreFactory(f.a.a<Context> contextProvider, f.a.a<Logger> loggerProvider) {
        this.contextProvider = contextProvider;
        this.loggerProvider = loggerProvider;
    }

    @Override
    public Object get() {
        return new TaggingDatabase(contextProvider.get(), loggerProvider.get());
    }
}
