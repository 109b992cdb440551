/*
 * Dependency-injection factory that builds an AnalyticsInvocationHandler from the logger, executor
 * and analytics-service providers. Each get call asks every provider again and returns a new
 * handler. How those providers are bound decides whether the logger, executor and service are
 * shared between handlers.
 */
package com.bridato.syncdrive.android.model.analytics;

import com.minonia.android.analytics.AnalyticsService;
import com.minonia.android.logging.Logger;

import java.util.concurrent.ExecutorService;

public final class AnalyticsInvocationHandlerFactory implements dagger.internal.Factory {

    private final javax.inject.Provider<Logger> loggerProvider;
    private final javax.inject.Provider<ExecutorService> executorProvider;
    private final javax.inject.Provider<AnalyticsService> analyticsProvider;

    public AnalyticsInvocationHandlerFactory(final javax.inject.Provider<Logger> loggerProvider, final javax.inject.Provider<ExecutorService> executorProvider, final javax.inject.Provider<AnalyticsService> analyticsProvider) {
        this.loggerProvider = loggerProvider;
        this.executorProvider = executorProvider;
        this.analyticsProvider = analyticsProvider;
    }

    @Override
    public Object get() {
        Logger logger = loggerProvider.get();
        ExecutorService executor = executorProvider.get();
        AnalyticsService analytics = analyticsProvider.get();
        return new AnalyticsInvocationHandler(logger, executor, analytics);
    }
}
