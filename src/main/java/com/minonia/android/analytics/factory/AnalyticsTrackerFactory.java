package com.minonia.android.analytics.factory;

import com.minonia.android.analytics.EventTracker2;

public final class AnalyticsTrackerFactory implements dagger.internal.Factory {

    private final javax.inject.Provider<EventTracker2> trackerProvider;

    public AnalyticsTrackerFactory(javax.inject.Provider<EventTracker2> trackerProvider) {
        this.trackerProvider = trackerProvider;
    }

    /**
     * Builds a new ClusterRemovalAnalytics around the current tracker on every call.
     */
    @Override
    public Object get() {
        EventTracker2 tracker = trackerProvider.get();
        return new ClusterRemovalAnalytics(tracker);
    }
}
