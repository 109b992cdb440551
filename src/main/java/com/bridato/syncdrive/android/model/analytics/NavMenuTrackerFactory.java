/*
 * Dependency-injection factory that builds a new NavMenuTracker around the provided analytics
 * service on every get call. It can reach the package-private constructor because it sits in the
 * same package.
 */
package com.bridato.syncdrive.android.model.analytics;

import com.minonia.android.analytics.AnalyticsService;

public final class NavMenuTrackerFactory implements dagger.internal.Factory {
    private final javax.inject.Provider<AnalyticsService> analyticsProvider;

    public NavMenuTrackerFactory(javax.inject.Provider<AnalyticsService> analyticsProvider) {
        this.analyticsProvider = analyticsProvider;
    }

    @Override
    public Object get() {
        AnalyticsService analytics = analyticsProvider.get();
        return new NavMenuTracker(analytics);
    }
}
