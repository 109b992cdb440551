/*
 * Dagger factory whose get() pulls an AnalyticsService from the provider each time and returns a
 * fresh ClusterRemovalAnalytics around it, so no instance is kept or reused here.
 */
package com.minonia.android.analytics.factory;

import com.minonia.android.analytics.AnalyticsService;

public final class AnalyticsTrackerFactory implements dagger.internal.Factory {

    private final javax.inject.Provider<AnalyticsService> trackerProvider;

    public AnalyticsTrackerFactory(javax.inject.Provider<AnalyticsService> trackerProvider) {
        this.trackerProvider = trackerProvider;
    }

    @Override
    public Object get() {
        AnalyticsService tracker = trackerProvider.get();
        return new ClusterRemovalAnalytics(tracker);
    }
}
