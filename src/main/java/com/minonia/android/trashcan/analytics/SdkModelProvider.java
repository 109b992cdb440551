package com.minonia.android.trashcan.analytics;

import com.minonia.android.analytics.api.EventTracker;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new TrashCanAnalytics on each get(), wrapping whatever EventTracker the provider
 * supplies at that moment.
 */
public final class SdkModelProvider implements Factory<TrashCanAnalytics> {

    private final Provider<EventTracker> dependencyProvider;

    public SdkModelProvider(Provider<EventTracker> dependencyProvider) {
        this.dependencyProvider = dependencyProvider;
    }

    @Override
    public TrashCanAnalytics get() {
        return new TrashCanAnalytics(dependencyProvider.get());
    }
}
