/*
 * Dagger factory that resolves an AnalyticsService from its provider on each get() and wraps it in
 * a new SearchAnalytics, caching nothing, so every call yields a distinct object.
 */
package com.minonia.android.analytics.factory;

import com.minonia.android.analytics.AnalyticsService;

public final class AnalyticsLoggerFactory implements dagger.internal.Factory {

    private final javax.inject.Provider<AnalyticsService> trackerProvider;

    public AnalyticsLoggerFactory(javax.inject.Provider<AnalyticsService> trackerProvider) {
        this.trackerProvider = trackerProvider;
    }

    @Override
    public Object get() {
        AnalyticsService tracker = trackerProvider.get();
        return new SearchAnalytics(tracker);
    }
}
