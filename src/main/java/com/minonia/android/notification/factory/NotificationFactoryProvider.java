/*
 * Dagger factory that builds a NotificationServiceFactory from three injected providers. Each
 * get() call asks every provider for a value and returns a new instance. Whether the context,
 * checker and logger are shared depends on how those providers are scoped.
 */
package com.minonia.android.notification.factory;

import android.content.Context;

import app.compat.OreoChecker;
import com.minonia.android.logging.Logger;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Factory providing {@link NotificationServiceFactory} instances.
 */
public final class NotificationFactoryProvider implements Factory<NotificationServiceFactory> {

    private final Provider<Context> contextProvider;
    private final Provider<OreoChecker> oreoCheckerProvider;
    private final Provider<Logger> loggerProvider;

    public NotificationFactoryProvider(Provider<Context> contextProvider,
                                       Provider<OreoChecker> oreoCheckerProvider,
                                       Provider<Logger> loggerProvider) {
        this.contextProvider = contextProvider;
        this.oreoCheckerProvider = oreoCheckerProvider;
        this.loggerProvider = loggerProvider;
    }

    @Override
    public NotificationServiceFactory get() {
        // Arguments go in constructor order: context, OreoChecker, then logger.
        return new NotificationServiceFactory(contextProvider.get(),
                                              oreoCheckerProvider.get(),
                                              loggerProvider.get());
    }
}
