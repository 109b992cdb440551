package com.minonia.android.network.session;

import android.content.Context;

import com.minonia.android.analytics.AnalyticsService;
import com.minonia.android.logging.Logger;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Creates a new SslAnalytics on every get(), passing context, logger and event tracker in that
 * order.
 */
public final class ContextServiceFactory implements Factory<SslAnalytics> {

    private final Provider<Context> contextProvider;
    private final Provider<Logger> settingsProvider;
    private final Provider<AnalyticsService> featureProvider;

    public ContextServiceFactory(Provider<Context> contextProvider,
                                 Provider<Logger> settingsProvider,
                                 Provider<AnalyticsService> featureProvider) {
        this.contextProvider = contextProvider;
        this.settingsProvider = settingsProvider;
        this.featureProvider = featureProvider;
    }

    @Override
    public SslAnalytics get() {
        return new SslAnalytics(contextProvider.get(), settingsProvider.get(), featureProvider.get());
    }
}
