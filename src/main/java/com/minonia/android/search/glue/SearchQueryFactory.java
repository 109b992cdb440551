/*
 * Returns the SearchResultsUriHandler from the wrapped provider unchanged and constructs nothing.
 * It resolves the handler, dereferences the module, then passes the handler to
 * CoreUtils.requireNonNullWith with the standard @Provides message before returning it.
 */
package com.minonia.android.search.glue;

import app.core.util.CoreUtils;
import com.minonia.android.search.glue.factory.SearchResultsUriHandler;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class SearchQueryFactory implements Factory<SearchResultsUriHandler> {
    private final SearchGlueModule searchGlueModule;
    private final Provider<SearchResultsUriHandler> searchResultsUriHandlerProvider;

    public SearchQueryFactory(SearchGlueModule searchGlueModuleVar, Provider<SearchResultsUriHandler> searchResultsUriHandlerVar) {
        this.searchGlueModule = searchGlueModuleVar;
        this.searchResultsUriHandlerProvider = searchResultsUriHandlerVar;
    }

    @Override
    public SearchResultsUriHandler get() {
        SearchResultsUriHandler searchResultsUriHandler = this.searchResultsUriHandlerProvider.get();
        // Only throws NullPointerException when the module is null and has no other effect.
        this.searchGlueModule.getClass();
        CoreUtils.requireNonNullWith(searchResultsUriHandler, "Cannot return null from a non-@Nullable @Provides method");
        return searchResultsUriHandler;
    }
}
