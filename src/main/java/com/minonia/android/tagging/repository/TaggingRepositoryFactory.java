package com.minonia.android.tagging.repository;

import com.minonia.android.logging.Logger;
import com.minonia.android.tagging.retrofit.cache.TaggingCache;

/**
 * Builds a RetrofitTaggingProvider. get() returns Object, so callers cast to that type.
 */
public final class TaggingRepositoryFactory implements e.b.d_2 {
    private final f.a.a<Logger> loggerProvider;
    private final f.a.a<TaggingServiceConfiguration> configurationProvider;
    private final f.a.a<TaggingCache> taggingCacheProvider;

    public TaggingRepositoryFactory(f.a.a<Logger> loggerProvider,
            f.a.a<TaggingServiceConfiguration> configurationProvider,
            f.a.a<TaggingCache> taggingCacheProvider) {
        this.loggerProvider = loggerProvider;
        this.configurationProvider = configurationProvider;
        this.taggingCacheProvider = taggingCacheProvider;
    }

    @Override
    public Object get() {
        // Logger, configuration and cache are resolved again on each call, so every provider gets
        // whatever the cache reference returns at that moment.
        return new RetrofitTaggingProvider(
                loggerProvider.get(), configurationProvider.get(), taggingCacheProvider.get());
    }
}
