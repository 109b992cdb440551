package com.bridato.syncdrive.android.model.story;

import com.minonia.android.analytics.EventTracker2;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StoryGeneratedReporterProvider implements Factory<StoryGeneratedReporter> {
    private final Provider<EventTracker2> analyticsProvider;
    private final Provider<String> methodProvider;

    public StoryGeneratedReporterProvider(Provider<EventTracker2> analyticsProvider, Provider<String> methodProvider) {
        this.analyticsProvider = analyticsProvider;
        this.methodProvider = methodProvider;
    }

    @Override
    public StoryGeneratedReporter get() {
        // Both providers are queried on every get(), so each reporter may carry a different method
        // string.
        return new StoryGeneratedReporter(this.analyticsProvider.get(), methodProvider.get());
    }
}
