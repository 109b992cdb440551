package com.minonia.android.trashcan.analytics;

import com.minonia.android.analytics.AnalyticsService;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new TrashCanAnalytics on each get(), wrapping whatever AnalyticsService the provider
 * supplies at that moment.
 */
public final class SdkModelProvider implements Factory<TrashCanAnalytics> {

    private final Provider<AnalyticsService> dependencyProvider;

    public SdkModelProvider(Provider<AnalyticsService> dependencyProvider) {
        this.dependencyProvider = dependencyProvider;
    }

    @Override
    public TrashCanAnalytics get() {
        return new TrashCanAnalytics(dependencyProvider.get());
    }
}
