/*
 * Produces EnrollmentAnalytics from an AnalyticsService, constructing a new one on each get call.
 * TaggingSpmFactory and SpmPresenterFactory both take this type.
 */
package com.minonia.android.tagging.spm.model;

import com.minonia.android.analytics.AnalyticsService;

public final class SpmModelFactory implements dagger.internal.Factory {

    private final javax.inject.Provider<AnalyticsService> eventTrackerProvider;

    public SpmModelFactory(javax.inject.Provider<AnalyticsService> eventTrackerProvider) {
        this.eventTrackerProvider = eventTrackerProvider;
    }

    @Override
    public Object get() {
        return new EnrollmentAnalytics(eventTrackerProvider.get());
    }
}
