package com.bridato.syncdrive.android.model.analytics;

import com.minonia.android.analytics.EventTracker2;

public final class NavMenuTrackerFactory implements dagger.internal.Factory {
    private final javax.inject.Provider<EventTracker2> analyticsProvider;

    public NavMenuTrackerFactory(javax.inject.Provider<EventTracker2> analyticsProvider) {
        this.analyticsProvider = analyticsProvider;
    }

    /**
     * Returns a new tracker on every call, using the package-private constructor.
     */
    @Override
    public Object get() {
        EventTracker2 analytics = analyticsProvider.get();
        return new NavMenuTracker(analytics);
    }
}
