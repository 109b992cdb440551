package com.minonia.android.notifications;

import android.content.Context;

import app.compat.CompatItemC;
import app.compat.OreoChecker;
import app.options.Options;
import com.bridato.syncdrive.android.ui.deeplinking.DeepLinkRouter;
import com.bridato.syncdrive.android.ui.nab.util.ActivityLauncher;
import com.minonia.android.analytics.EventTracker2;
import com.minonia.android.logging.Logger;

/**
 * Creates a new NotificationIntentFactory on each get(), resolving all nine providers at that
 * time.
 */
public final class NotificationIntentFactoryProvider implements e.b.d_2 {
    private final f.a.a<Context> contextProvider;
    private final f.a.a<Options> linkResolverProvider;
    private final f.a.a<CompatItemC> storageProvider;
    private final f.a.a<Logger> loggerProvider;
    private final f.a.a<OreoChecker> appInfoProvider;
    private final f.a.a<DeepLinkRouter> deepLinkingProvider;
    private final f.a.a<String> hostProvider;
    private final f.a.a<ActivityLauncher> launcherProvider;
    private final f.a.a<EventTracker2> authProvider;

    public NotificationIntentFactoryProvider(f.a.a<Context> contextProvider,
                                             f.a.a<Options> linkResolverProvider,
                                             f.a.a<CompatItemC> storageProvider,
                                             f.a.a<Logger> loggerProvider,
                                             f.a.a<OreoChecker> appInfoProvider,
                                             f.a.a<DeepLinkRouter> deepLinkingProvider,
                                             f.a.a<String> hostProvider,
                                             f.a.a<ActivityLauncher> launcherProvider,
                                             f.a.a<EventTracker2> authProvider) {
        this.contextProvider = contextProvider;
        this.linkResolverProvider = linkResolverProvider;
        this.storageProvider = storageProvider;
        this.loggerProvider = loggerProvider;
        this.appInfoProvider = appInfoProvider;
        this.deepLinkingProvider = deepLinkingProvider;
        this.hostProvider = hostProvider;
        this.launcherProvider = launcherProvider;
        this.authProvider = authProvider;
    }

    @Override
    public Object get() {
        // Arguments are positional and must follow the factory constructor: context, Options,
        // CompatItemC, Logger, OreoChecker, DeepLinkRouter, host string, launcher, EventTracker2.
        // The String from hostProvider becomes internalHostName, which createIntentForBundle
        // matches by substring.
        return new NotificationIntentFactory(contextProvider.get(), linkResolverProvider.get(),
                storageProvider.get(), loggerProvider.get(), appInfoProvider.get(), deepLinkingProvider.get(),
                hostProvider.get(), launcherProvider.get(), authProvider.get());
    }
}
