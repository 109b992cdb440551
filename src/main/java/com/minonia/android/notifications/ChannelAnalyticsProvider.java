/*
 * Builds a new ChannelAnalytics on each get(), passing a Context and an AnalyticsService resolved
 * at that moment from the two injected providers.
 */
package com.minonia.android.notifications;

import android.content.Context;

import com.minonia.android.analytics.AnalyticsService;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Factory for {@link ChannelAnalytics}.
 */
public final class ChannelAnalyticsProvider implements Factory<ChannelAnalytics> {

    private final Provider<Context> contextProvider;

    private final Provider<AnalyticsService> analyticsLoggerProvider;

    public ChannelAnalyticsProvider(final Provider<Context> contextProvider,
                                    final Provider<AnalyticsService> analyticsLoggerProvider) {
        this.contextProvider = contextProvider;
        this.analyticsLoggerProvider = analyticsLoggerProvider;
    }

    @Override
    public ChannelAnalytics get() {
        // No module check or result check is needed here, since a constructor call cannot yield
        // null.
        return new ChannelAnalytics(this.contextProvider.get(), this.analyticsLoggerProvider.get());
    }
}
