package com.minonia.android.injection.modules;

import com.minonia.android.analytics.EventTracker2;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class LoaderFactory implements Factory {
    private final Provider<EventTracker2> analyticsProvider;

    public LoaderFactory(Provider<EventTracker2> analyticsProvider) {
        this.analyticsProvider = analyticsProvider;
    }

    /**
     * Each call builds a new PuzzleAnalyticsReporter around the tracker that the provider returns.
     */
    @Override
    public Object get() {
        EventTracker2 analyticsTracker = this.analyticsProvider.get();
        return new PuzzleAnalyticsReporter(analyticsTracker);
    }
}
