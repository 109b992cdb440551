/*
 * Returns the EnhancedSearchDataProvider from the wrapped provider unchanged and builds no
 * instance here. The module reference is dereferenced, and the value is then passed to
 * CoreUtils.requireNonNullWith with the standard non-null @Provides message before it is returned.
 */
package com.minonia.android.search.glue;

import app.core.util.CoreUtils;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class SearchHistoryFactory implements Factory<EnhancedSearchDataProvider> {
    private final Provider<EnhancedSearchDataProvider> enhancedSearchDataProvider;
    private final SearchGlueModule searchGlueModule;

    public SearchHistoryFactory(SearchGlueModule searchGlueModuleVar, Provider<EnhancedSearchDataProvider> enhancedSearchDataProviderVar) {
        this.searchGlueModule = searchGlueModuleVar;
        this.enhancedSearchDataProvider = enhancedSearchDataProviderVar;
    }

    @Override
    public EnhancedSearchDataProvider get() {
        // Resolved before the module check, so a failure inside the provider surfaces ahead of a
        // null-module error.
        EnhancedSearchDataProvider enhancedSearchDataProvider = this.enhancedSearchDataProvider.get();
        this.searchGlueModule.getClass();
        CoreUtils.requireNonNullWith(enhancedSearchDataProvider, "Cannot return null from a non-@Nullable @Provides method");
        return enhancedSearchDataProvider;
    }
}
