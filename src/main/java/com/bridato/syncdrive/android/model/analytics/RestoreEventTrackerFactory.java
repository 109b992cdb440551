/*
 * Builds a new RestoreEventTracker on every get() call, so each instance made here starts with its
 * flag cleared and an empty content-type list.
 */
package com.bridato.syncdrive.android.model.analytics;

import com.minonia.android.analytics.AnalyticsService;

public final class RestoreEventTrackerFactory implements dagger.internal.Factory {
    private final javax.inject.Provider<AnalyticsService> eventTrackerProvider;

    public RestoreEventTrackerFactory(javax.inject.Provider<AnalyticsService> eventTrackerProvider) {
        this.eventTrackerProvider = eventTrackerProvider;
    }

    @Override
    public Object get() {
        return new RestoreEventTracker(eventTrackerProvider.get());
    }
}
