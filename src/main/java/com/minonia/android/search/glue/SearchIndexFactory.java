/*
 * Returns the SearchPlaceholderProvider from the wrapped provider unchanged and creates no
 * instance itself. After resolving it, the module reference is dereferenced and the value goes
 * through CoreUtils.requireNonNullWith before being returned.
 */
package com.minonia.android.search.glue;

import app.core.util.CoreUtils;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class SearchIndexFactory implements Factory<SearchPlaceholderProvider> {
    private final SearchGlueModule searchGlueModule;
    private final Provider<SearchPlaceholderProvider> placeholderProvider;

    public SearchIndexFactory(SearchGlueModule searchGlueModuleVar, Provider<SearchPlaceholderProvider> placeholderVar) {
        this.searchGlueModule = searchGlueModuleVar;
        this.placeholderProvider = placeholderVar;
    }

    @Override
    public SearchPlaceholderProvider get() {
        SearchPlaceholderProvider searchPlaceholderProvider = this.placeholderProvider.get();
        // Present only to raise NullPointerException if the module is null.
        this.searchGlueModule.getClass();
        CoreUtils.requireNonNullWith(searchPlaceholderProvider, "Cannot return null from a non-@Nullable @Provides method");
        return searchPlaceholderProvider;
    }
}
