/*
 * Builds a RetrofitTaggingProvider from a logger, a TaggingConfiguration and the TaggingCache type
 * from the retrofit cache package. It creates a new instance on each get call.
 */
package com.minonia.android.tagging.repository;

import com.minonia.android.logging.Logger;
import com.minonia.android.tagging.retrofit.cache.TaggingCache;

public final class TaggingRepositoryFactory implements dagger.internal.Factory {
    private final javax.inject.Provider<Logger> loggerProvider;
    /**
     * TaggingConfiguration is not imported, so it resolves to the class in this repository
     * package, not the optin one used by TaggingSpmFactory and SpmStoreFactory.
     */
    private final javax.inject.Provider<TaggingConfiguration> configurationProvider;
    private final javax.inject.Provider<TaggingCache> taggingCacheProvider;

    public TaggingRepositoryFactory(javax.inject.Provider<Logger> loggerProvider,
            javax.inject.Provider<TaggingConfiguration> configurationProvider,
            javax.inject.Provider<TaggingCache> taggingCacheProvider) {
        this.loggerProvider = loggerProvider;
        this.configurationProvider = configurationProvider;
        this.taggingCacheProvider = taggingCacheProvider;
    }

    @Override
    public Object get() {
        return new RetrofitTaggingProvider(
                loggerProvider.get(), configurationProvider.get(), taggingCacheProvider.get());
    }
}
