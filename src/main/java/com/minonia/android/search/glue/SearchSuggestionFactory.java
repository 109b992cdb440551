/*
 * Returns the SearchNavigator from the wrapped provider unchanged and constructs nothing. It
 * resolves the navigator, dereferences the module, and checks the navigator with
 * CoreUtils.requireNonNullWith before returning it.
 */
package com.minonia.android.search.glue;

import app.core.util.CoreUtils;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class SearchSuggestionFactory implements Factory<SearchNavigator> {
    private final SearchGlueModule searchGlueModule;
    private final Provider<SearchNavigator> searchNavigatorProvider;

    public SearchSuggestionFactory(SearchGlueModule searchGlueModuleVar, Provider<SearchNavigator> searchNavigatorVar) {
        this.searchGlueModule = searchGlueModuleVar;
        this.searchNavigatorProvider = searchNavigatorVar;
    }

    @Override
    public SearchNavigator get() {
        SearchNavigator searchNavigator = this.searchNavigatorProvider.get();
        // Throws NullPointerException when the module is null.
        this.searchGlueModule.getClass();
        CoreUtils.requireNonNullWith(searchNavigator, "Cannot return null from a non-@Nullable @Provides method");
        return searchNavigator;
    }
}
