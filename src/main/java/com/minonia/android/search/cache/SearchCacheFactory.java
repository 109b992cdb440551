package com.minonia.android.search.cache;

import android.content.Context;

import app.options.Options;
import com.minonia.android.tagging.data.TaggingSearchProvider;

/**
 * Builds a TaggingPeopleSource rather than a cache type. get() is typed Object, so callers cast
 * the result to TaggingPeopleSource.
 */
public final class SearchCacheFactory implements e.b.d_2 {
    private final f.a.a<Context> contextProvider;
    private final f.a.a<Options> appConfigProvider;
    private final f.a.a<TaggingSearchProvider> dataSourceProvider;
    private final f.a.a<ThumbnailLoader> thumbnailLoaderProvider;

    public SearchCacheFactory(f.a.a<Context> contextProvider, f.a.a<Options> appConfigProvider,
            f.a.a<TaggingSearchProvider> dataSourceProvider,
            f.a.a<ThumbnailLoader> thumbnailLoaderProvider) {
        this.contextProvider = contextProvider;
        this.appConfigProvider = appConfigProvider;
        this.dataSourceProvider = dataSourceProvider;
        this.thumbnailLoaderProvider = thumbnailLoaderProvider;
    }

    @Override
    public Object get() {
        // Every call resolves all four references again, left to right in argument order, and
        // returns a new instance.
        return new TaggingPeopleSource(contextProvider.get(), appConfigProvider.get(), dataSourceProvider.get(), thumbnailLoaderProvider.get());
    }
}
