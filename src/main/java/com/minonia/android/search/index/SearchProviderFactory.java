/*
 * Creates a TaggingSearchIntentFactory from a Context, the Options and a SearchProvider. It
 * resolves all three providers and constructs a new instance on each get call.
 */
package com.minonia.android.search.index;

import android.content.Context;

import app.options.Options;
import com.minonia.android.search.api.provider.SearchProvider;

public final class SearchProviderFactory implements dagger.internal.Factory {
    private final javax.inject.Provider<Context> contextProvider;
    private final javax.inject.Provider<Options> appConfigProvider;
    /**
     * Holds the SearchProvider type from the search api provider package, not the
     * TaggingSearchProvider that the two other search factories take.
     */
    private final javax.inject.Provider<SearchProvider> searchProviderProvider;

    public SearchProviderFactory(javax.inject.Provider<Context> contextProvider, javax.inject.Provider<Options> appConfigProvider,
            javax.inject.Provider<SearchProvider> searchProviderProvider) {
        this.contextProvider = contextProvider;
        this.appConfigProvider = appConfigProvider;
        this.searchProviderProvider = searchProviderProvider;
    }

    @Override
    public Object get() {
        return new TaggingSearchIntentFactory(
                contextProvider.get(), appConfigProvider.get(), searchProviderProvider.get());
    }
}
