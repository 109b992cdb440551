/*
 * Creates a TaggingDatabase from the Android Context and a logger, resolving both and constructing
 * a new database object every time get is called.
 */
package com.minonia.android.tagging.retrofit.cache;

import android.content.Context;

import com.minonia.android.logging.Logger;

public final class TaggingCacheStoreFactory implements dagger.internal.Factory {
    private final javax.inject.Provider<Context> contextProvider;
    private final javax.inject.Provider<Logger> loggerProvider;

    public TaggingCacheStoreFactory(javax.inject.Provider<Context> contextProvider, javax.inject.Provider<Logger> loggerProvider) {
        this.contextProvider = contextProvider;
        this.loggerProvider = loggerProvider;
    }

    @Override
    public Object get() {
        return new TaggingDatabase(contextProvider.get(), loggerProvider.get());
    }
}
