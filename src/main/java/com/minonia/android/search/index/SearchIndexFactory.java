/*
 * Supplies Dagger with TaggingEnoughPeopleChecker objects. The constructor only stores four
 * providers, and get resolves them and constructs a new checker on every call.
 */
package com.minonia.android.search.index;

import android.content.Context;

import com.minonia.android.analytics.AnalyticsService;
import com.minonia.android.logging.Logger;
import com.minonia.android.tagging.data.TaggingSearchProvider;

public final class SearchIndexFactory implements dagger.internal.Factory {
    private final javax.inject.Provider<Logger> loggerProvider;
    private final javax.inject.Provider<AnalyticsService> eventTrackerProvider;
    private final javax.inject.Provider<TaggingSearchProvider> dataSourceProvider;
    private final javax.inject.Provider<Context> contextProvider;

    public SearchIndexFactory(javax.inject.Provider<Logger> loggerProvider, javax.inject.Provider<AnalyticsService> analyticsServiceProvider,
            javax.inject.Provider<TaggingSearchProvider> dataSourceProvider, javax.inject.Provider<Context> contextProvider) {
        this.loggerProvider = loggerProvider;
        // The AnalyticsService provider arrives as analyticsServiceProvider and is kept under the
        // field name eventTrackerProvider.
        this.eventTrackerProvider = analyticsServiceProvider;
        this.dataSourceProvider = dataSourceProvider;
        this.contextProvider = contextProvider;
    }

    @Override
    public Object get() {
        // Because the class implements the raw Factory type, get returns Object, and callers must
        // cast the result to TaggingEnoughPeopleChecker.
        return new TaggingEnoughPeopleChecker(loggerProvider.get(), eventTrackerProvider.get(), dataSourceProvider.get(), contextProvider.get());
    }
}
