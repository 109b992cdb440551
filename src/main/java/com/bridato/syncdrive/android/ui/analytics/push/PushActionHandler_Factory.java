package com.bridato.syncdrive.android.ui.analytics.push;

import android.content.Context;

import app.bundle.BundleItem;
import app.options.Options;
import com.bridato.syncdrive.android.ui.deeplinking.DeepLinkRouter;
import com.bridato.syncdrive.android.ui.nab.util.ActivityLauncher;
import com.bridato.syncdrive.android.ui.util.AppUpdateHandler;
import com.minonia.android.analytics.LoginSession;
import com.minonia.android.atp.auth.AtpAuthService;
import com.minonia.android.logging.Logger;
import com.minonia.android.notifications.NotificationController;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory that builds a new PushActionHandler from eleven providers on every get call.
 */
public final class PushActionHandler_Factory implements Factory<PushActionHandler> {
    private final Provider<Context> contextProvider;

    private final Provider<NotificationController> notifierProvider;

    private final Provider<AppUpdateHandler> launchManagerProvider;

    private final Provider<Logger> analyticsProvider;

    private final Provider<AtpAuthService> sessionManagerProvider;

    private final Provider<DeepLinkRouter> deepLinkRouterProvider;

    private final Provider<Options> analyticsTrackerProvider;

    private final Provider<BundleItem> linkTrackerProvider;

    private final Provider<String> internalSchemeProvider;

    private final Provider<LoginSession> pushInfoProvider;

    private final Provider<ActivityLauncher> activityLauncherProvider;

    /**
     * Providers are stored in the same order as the handler's constructor parameters, which get
     * relies on.
     */
    public PushActionHandler_Factory(
            Provider<Context> contextProvider,
            Provider<NotificationController> notifierProvider,
            Provider<AppUpdateHandler> launchManagerProvider,
            Provider<Logger> analyticsProvider,
            Provider<AtpAuthService> sessionManagerProvider,
            Provider<DeepLinkRouter> deepLinkRouterProvider,
            Provider<Options> analyticsTrackerProvider,
            Provider<BundleItem> linkTrackerProvider,
            Provider<String> internalSchemeProvider,
            Provider<LoginSession> pushInfoProvider,
            Provider<ActivityLauncher> activityLauncherProvider) {
        this.contextProvider = contextProvider;
        this.notifierProvider = notifierProvider;
        this.launchManagerProvider = launchManagerProvider;
        this.analyticsProvider = analyticsProvider;
        this.sessionManagerProvider = sessionManagerProvider;
        this.deepLinkRouterProvider = deepLinkRouterProvider;
        this.analyticsTrackerProvider = analyticsTrackerProvider;
        this.linkTrackerProvider = linkTrackerProvider;
        this.internalSchemeProvider = internalSchemeProvider;
        this.pushInfoProvider = pushInfoProvider;
        this.activityLauncherProvider = activityLauncherProvider;
    }

    /**
     * Every provider is asked on each call, so any sharing of the handler's dependencies comes
     * from their bindings, not from this factory.
     */
    @Override
    public PushActionHandler get() {
        // Arguments must follow the constructor's declared order. Keep this list in step when a
        // parameter is added or moved.
        return new PushActionHandler(
                contextProvider.get(),
                notifierProvider.get(),
                launchManagerProvider.get(),
                analyticsProvider.get(),
                sessionManagerProvider.get(),
                deepLinkRouterProvider.get(),
                analyticsTrackerProvider.get(),
                linkTrackerProvider.get(),
                internalSchemeProvider.get(),
                pushInfoProvider.get(),
                activityLauncherProvider.get());
    }
}
