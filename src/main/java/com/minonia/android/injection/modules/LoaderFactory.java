/*
 * Turns an AnalyticsService into a new PuzzleAnalyticsReporter on each get(). The provider is
 * asked again on every call, and nothing is cached in this class.
 */
package com.minonia.android.injection.modules;

import com.minonia.android.analytics.AnalyticsService;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class LoaderFactory implements Factory {
    private final Provider<AnalyticsService> analyticsProvider;

    public LoaderFactory(Provider<AnalyticsService> analyticsProvider) {
        this.analyticsProvider = analyticsProvider;
    }

    @Override
    public Object get() {
        AnalyticsService analyticsService = this.analyticsProvider.get();
        return new PuzzleAnalyticsReporter(analyticsService);
    }
}
