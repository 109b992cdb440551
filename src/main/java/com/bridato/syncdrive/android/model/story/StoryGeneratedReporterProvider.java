/*
 * Supplies a StoryGeneratedReporter by resolving the analytics service and the method string from
 * their providers.
 */
package com.bridato.syncdrive.android.model.story;

import com.minonia.android.analytics.AnalyticsService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StoryGeneratedReporterProvider implements Factory<StoryGeneratedReporter> {
    private final Provider<AnalyticsService> analyticsProvider;
    private final Provider<String> methodProvider;

    public StoryGeneratedReporterProvider(Provider<AnalyticsService> analyticsProvider, Provider<String> methodProvider) {
        this.analyticsProvider = analyticsProvider;
        this.methodProvider = methodProvider;
    }

    @Override
    public StoryGeneratedReporter get() {
        // Both providers are resolved on every get(), so each reporter carries whatever method
        // string the provider returns at that moment.
        return new StoryGeneratedReporter(this.analyticsProvider.get(), methodProvider.get());
    }
}
