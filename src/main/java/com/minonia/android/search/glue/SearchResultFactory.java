/*
 * Returns the OptInClearer from the wrapped provider unchanged, with no construction here. It
 * resolves the value, dereferences the module, and checks the value with
 * CoreUtils.requireNonNullWith.
 */
package com.minonia.android.search.glue;

import app.core.util.CoreUtils;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class SearchResultFactory implements Factory<OptInClearer> {
    private final SearchGlueModule searchGlueModule;
    private final Provider<OptInClearer> optInClearerProvider;

    public SearchResultFactory(SearchGlueModule searchGlueModuleVar, Provider<OptInClearer> optInClearerVar) {
        this.searchGlueModule = searchGlueModuleVar;
        this.optInClearerProvider = optInClearerVar;
    }

    @Override
    public OptInClearer get() {
        OptInClearer optInClearer = this.optInClearerProvider.get();
        // A null module fails here with NullPointerException.
        this.searchGlueModule.getClass();
        CoreUtils.requireNonNullWith(optInClearer, "Cannot return null from a non-@Nullable @Provides method");
        return optInClearer;
    }
}
