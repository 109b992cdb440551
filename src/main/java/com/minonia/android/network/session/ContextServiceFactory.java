/*
 * Dagger factory that creates a fresh SslAnalytics from the injected context, logger and analytics
 * service each time get is called. The providers are resolved at that moment.
 */
package com.minonia.android.network.session;

import android.content.Context;

import com.minonia.android.analytics.AnalyticsService;
import com.minonia.android.logging.Logger;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ContextServiceFactory implements Factory<SslAnalytics> {

    private final Provider<Context> contextProvider;
    private final Provider<Logger> loggerProvider;
    private final Provider<AnalyticsService> analyticsServiceProvider;

    public ContextServiceFactory(Provider<Context> contextProvider,
                                 Provider<Logger> loggerProvider,
                                 Provider<AnalyticsService> analyticsServiceProvider) {
        this.contextProvider = contextProvider;
        this.loggerProvider = loggerProvider;
        this.analyticsServiceProvider = analyticsServiceProvider;
    }

    @Override
    public SslAnalytics get() {
        return new SslAnalytics(contextProvider.get(), loggerProvider.get(), analyticsServiceProvider.get());
    }
}
