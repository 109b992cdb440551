package com.minonia.android.trashcan.analytics;

import com.minonia.android.analytics.AnalyticsService;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new TrashCanAnalytics on each get(), wrapping whatever AnalyticsService the provider
 * supplies at that moment.
 */
public final class SdkModelProvider implements Factory<TrashCanAnalytics> {

    private final Provider<AnalyticsService> analyticsServiceProvider;

    public SdkModelProvider(Provider<AnalyticsService> analyticsServiceProvider) {
        this.analyticsServiceProvider = analyticsServiceProvider;
    }

    @Override
    public TrashCanAnalytics get() {
        return new TrashCanAnalytics(analyticsServiceProvider.get());
    }
}
