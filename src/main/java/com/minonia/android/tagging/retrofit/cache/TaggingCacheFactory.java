/*
 * Supplies a TaggingCache built from a logger, a TaggingDatabase, a TagsByFileDao and a Gson
 * instance. The database and DAO types are the ones that TaggingCacheStoreFactory and
 * TaggingRetrofitFactory construct in this package.
 */
package com.minonia.android.tagging.retrofit.cache;

import com.google.gson.Gson;
import com.minonia.android.logging.Logger;

public final class TaggingCacheFactory implements dagger.internal.Factory {
    private final javax.inject.Provider<Logger> loggerProvider;
    private final javax.inject.Provider<TaggingDatabase> taggingDatabaseProvider;
    private final javax.inject.Provider<TagsByFileDao> tagsByFileDaoProvider;
    private final javax.inject.Provider<Gson> gsonProvider;

    public TaggingCacheFactory(javax.inject.Provider<Logger> loggerProvider,
            javax.inject.Provider<TaggingDatabase> taggingDatabaseProvider,
            javax.inject.Provider<TagsByFileDao> tagsByFileProvider,
            javax.inject.Provider<Gson> gsonProvider) {
        this.loggerProvider = loggerProvider;
        this.taggingDatabaseProvider = taggingDatabaseProvider;
        this.tagsByFileDaoProvider = tagsByFileProvider;
        this.gsonProvider = gsonProvider;
    }

    @Override
    public Object get() {
        // Each call yields a new TaggingCache. Whether the database, DAO and Gson it receives are
        // shared depends on how those providers are bound, not on this class.
        return new TaggingCache(loggerProvider.get(), taggingDatabaseProvider.get(), tagsByFileDaoProvider.get(), gsonProvider.get());
    }
}
