/*
 * Builds a new TaggingEnoughPeopleChecker of this package on each get(). It wraps the checker of
 * the same simple name from com.minonia.android.search.index together with ApiConfigManager and
 * SearchManagerImpl, all resolved at call time.
 */
package com.minonia.android.search.glue;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class SearchSessionFactory implements Factory<TaggingEnoughPeopleChecker> {
    private final Provider<ApiConfigManager> apiConfigManagerProvider;
    /**
     * Fully qualified because the unqualified name refers to this package's class of the same
     * simple name, which is what get() returns.
     */
    private final Provider<com.minonia.android.search.index.TaggingEnoughPeopleChecker> enoughPeopleCheckerProvider;
    private final Provider<SearchManagerImpl> searchManagerImplProvider;

    public SearchSessionFactory(Provider<com.minonia.android.search.index.TaggingEnoughPeopleChecker> enoughPeopleCheckerVar, Provider<ApiConfigManager> apiConfigManagerVar, Provider<SearchManagerImpl> searchManagerImplVar) {
        this.enoughPeopleCheckerProvider = enoughPeopleCheckerVar;
        this.apiConfigManagerProvider = apiConfigManagerVar;
        this.searchManagerImplProvider = searchManagerImplVar;
    }

    @Override
    public TaggingEnoughPeopleChecker get() {
        return new TaggingEnoughPeopleChecker(this.enoughPeopleCheckerProvider.get(), this.apiConfigManagerProvider.get(), this.searchManagerImplProvider.get());
    }
}
