/*
 * Returns the TaggingEnoughPeopleChecker from the wrapped provider unchanged and builds nothing
 * itself. After resolving the value it dereferences the module, then passes the value to
 * CoreUtils.requireNonNullWith before returning it.
 */
package com.minonia.android.search.glue;

import app.core.util.CoreUtils;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class SearchServiceFactory implements Factory<TaggingEnoughPeopleChecker> {
    private final SearchGlueModule searchGlueModule;
    private final Provider<TaggingEnoughPeopleChecker> taggingEnoughPeopleCheckerProvider;

    public SearchServiceFactory(SearchGlueModule searchGlueModuleVar, Provider<TaggingEnoughPeopleChecker> taggingEnoughPeopleCheckerVar) {
        this.searchGlueModule = searchGlueModuleVar;
        this.taggingEnoughPeopleCheckerProvider = taggingEnoughPeopleCheckerVar;
    }

    @Override
    public TaggingEnoughPeopleChecker get() {
        TaggingEnoughPeopleChecker taggingEnoughPeopleChecker = this.taggingEnoughPeopleCheckerProvider.get();
        // Serves only to throw NullPointerException if the module is null.
        this.searchGlueModule.getClass();
        CoreUtils.requireNonNullWith(taggingEnoughPeopleChecker, "Cannot return null from a non-@Nullable @Provides method");
        return taggingEnoughPeopleChecker;
    }
}
