/*
 * Supplies FeedbackScreenFactory instances for Dagger injection. It builds a new one on each get()
 * call from a logger, an analytics service and a PlaceholderHelper, which comes from the provider
 * named fontHelperProvider.
 */
package com.bridato.syncdrive.android.ui.appfeedback.factory;

import com.bridato.syncdrive.android.ui.util.PlaceholderHelper;
import com.minonia.android.analytics.AnalyticsService;
import com.minonia.android.logging.Logger;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class InitialPromptPresenterFactory implements Factory<FeedbackScreenFactory> {
    private final Provider<Logger> loggerProvider;

    private final Provider<AnalyticsService> analyticsProvider;

    private final Provider<PlaceholderHelper> fontHelperProvider;

    public InitialPromptPresenterFactory(
            Provider<Logger> loggerProvider,
            Provider<AnalyticsService> analyticsProvider,
            Provider<PlaceholderHelper> fontHelperProvider) {
        this.loggerProvider = loggerProvider;
        this.analyticsProvider = analyticsProvider;
        this.fontHelperProvider = fontHelperProvider;
    }

    @Override
    public FeedbackScreenFactory get() {
        return new FeedbackScreenFactory(
                loggerProvider.get(), analyticsProvider.get(), fontHelperProvider.get());
    }
}
