/*
 * Dagger factory that creates a new NotificationIntentFactory on every get() call from nine
 * providers. The providers are kept unresolved and each is asked for its value once per get(), so
 * every factory receives whatever the bindings supply at that moment. The context, router,
 * launcher and analytics service it receives are the ones its intents are then built with.
 */
package com.minonia.android.notifications;

import android.content.Context;

import app.compat.BundleFactory;
import app.compat.OreoChecker;
import app.options.Options;
import com.bridato.syncdrive.android.ui.deeplinking.DeepLinkRouter;
import com.bridato.syncdrive.android.ui.nab.util.ActivityLauncher;
import com.minonia.android.analytics.AnalyticsService;
import com.minonia.android.logging.Logger;

public final class NotificationIntentFactoryProvider implements dagger.internal.Factory {
    private final javax.inject.Provider<Context> contextProvider;
    private final javax.inject.Provider<Options> optionsProvider;
    private final javax.inject.Provider<BundleFactory> bundleFactoryProvider;
    private final javax.inject.Provider<Logger> loggerProvider;
    private final javax.inject.Provider<OreoChecker> oreoCheckerProvider;
    private final javax.inject.Provider<DeepLinkRouter> deepLinkingProvider;
    /**
     * A bare String binding: whichever String the graph provides here becomes the host that
     * createIntentForBundle sends to the deep link router.
     */
    private final javax.inject.Provider<String> hostProvider;
    private final javax.inject.Provider<ActivityLauncher> launcherProvider;
    /**
     * Supplies the service whose local authentication token addLaunchExtras puts on each intent
     * built from a bundle.
     */
    private final javax.inject.Provider<AnalyticsService> analyticsServiceProvider;

    public NotificationIntentFactoryProvider(javax.inject.Provider<Context> contextProvider,
                                             javax.inject.Provider<Options> optionsProvider,
                                             javax.inject.Provider<BundleFactory> bundleFactoryProvider,
                                             javax.inject.Provider<Logger> loggerProvider,
                                             javax.inject.Provider<OreoChecker> oreoCheckerProvider,
                                             javax.inject.Provider<DeepLinkRouter> deepLinkingProvider,
                                             javax.inject.Provider<String> hostProvider,
                                             javax.inject.Provider<ActivityLauncher> launcherProvider,
                                             javax.inject.Provider<AnalyticsService> analyticsServiceProvider) {
        // Only stores the providers; nothing is resolved until get().
        this.contextProvider = contextProvider;
        this.optionsProvider = optionsProvider;
        this.bundleFactoryProvider = bundleFactoryProvider;
        this.loggerProvider = loggerProvider;
        this.oreoCheckerProvider = oreoCheckerProvider;
        this.deepLinkingProvider = deepLinkingProvider;
        this.hostProvider = hostProvider;
        this.launcherProvider = launcherProvider;
        this.analyticsServiceProvider = analyticsServiceProvider;
    }

    @Override
    public Object get() {
        // Arguments are positional and must follow the factory constructor: context, Options,
        // BundleFactory, Logger, OreoChecker, DeepLinkRouter, host string, launcher, AnalyticsService.
        // The String from hostProvider becomes internalHostName, which createIntentForBundle
        // matches by substring.
        return new NotificationIntentFactory(contextProvider.get(), optionsProvider.get(),
                bundleFactoryProvider.get(), loggerProvider.get(), oreoCheckerProvider.get(), deepLinkingProvider.get(),
                hostProvider.get(), launcherProvider.get(), analyticsServiceProvider.get());
    }
}
