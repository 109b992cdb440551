package com.minonia.android.trashcan.analytics;

import com.minonia.android.analytics.EventTracker2;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new TrashCanAnalytics on each get(), wrapping whatever EventTracker2 the provider
 * supplies at that moment.
 */
public final class SdkModelProvider implements Factory<TrashCanAnalytics> {

    private final Provider<EventTracker2> dependencyProvider;

    public SdkModelProvider(Provider<EventTracker2> dependencyProvider) {
        this.dependencyProvider = dependencyProvider;
    }

    @Override
    public TrashCanAnalytics get() {
        return new TrashCanAnalytics(dependencyProvider.get());
    }
}
