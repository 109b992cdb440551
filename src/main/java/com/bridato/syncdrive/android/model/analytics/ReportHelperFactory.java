/*
 * Builds a new ReportHelper per get() call and resolves the AnalyticsService provider each time;
 * because Factory is raw, the result comes back as Object.
 */
package com.bridato.syncdrive.android.model.analytics;

import com.minonia.android.analytics.AnalyticsService;

public final class ReportHelperFactory implements dagger.internal.Factory {
   private final javax.inject.Provider<AnalyticsService> eventTrackerProvider;

    public ReportHelperFactory(javax.inject.Provider<AnalyticsService> eventTrackerProvider) {
        this.eventTrackerProvider = eventTrackerProvider;
    }

    @Override
    public Object get() {
        return new ReportHelper(eventTrackerProvider.get());
    }
}
