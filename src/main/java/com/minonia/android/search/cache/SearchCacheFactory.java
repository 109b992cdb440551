/*
 * Builds a TaggingPeopleSource for Dagger from four injected providers. The constructor only
 * stores the providers, so nothing is resolved until get runs. Each get call then resolves all
 * four and constructs a new TaggingPeopleSource, with no caching here.
 */
package com.minonia.android.search.cache;

import android.content.Context;

import app.options.Options;
import com.minonia.android.tagging.data.TaggingSearchProvider;

public final class SearchCacheFactory implements dagger.internal.Factory {
    private final javax.inject.Provider<Context> contextProvider;
    private final javax.inject.Provider<Options> appConfigProvider;
    private final javax.inject.Provider<TaggingSearchProvider> dataSourceProvider;
    private final javax.inject.Provider<ThumbnailLoader> thumbnailLoaderProvider;

    public SearchCacheFactory(javax.inject.Provider<Context> contextProvider, javax.inject.Provider<Options> appConfigProvider,
            javax.inject.Provider<TaggingSearchProvider> dataSourceProvider,
            javax.inject.Provider<ThumbnailLoader> thumbnailLoaderProvider) {
        this.contextProvider = contextProvider;
        this.appConfigProvider = appConfigProvider;
        this.dataSourceProvider = dataSourceProvider;
        this.thumbnailLoaderProvider = thumbnailLoaderProvider;
    }

    @Override
    public Object get() {
        // Java evaluates arguments left to right, so the providers are asked in this order:
        // context, options, data source, thumbnail loader.
        return new TaggingPeopleSource(contextProvider.get(), appConfigProvider.get(), dataSourceProvider.get(), thumbnailLoaderProvider.get());
    }
}
