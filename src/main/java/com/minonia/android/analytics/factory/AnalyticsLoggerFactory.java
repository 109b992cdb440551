package com.minonia.android.analytics.factory;

import com.minonia.android.analytics.EventTracker2;

public final class AnalyticsLoggerFactory implements dagger.internal.Factory {

    private final javax.inject.Provider<EventTracker2> trackerProvider;

    public AnalyticsLoggerFactory(javax.inject.Provider<EventTracker2> trackerProvider) {
        this.trackerProvider = trackerProvider;
    }

    /**
     * Returns a new SearchAnalytics per call; nothing here caches the result.
     */
    @Override
    public Object get() {
        EventTracker2 tracker = trackerProvider.get();
        return new SearchAnalytics(tracker);
    }
}
