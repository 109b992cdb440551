/*
 * Builds a new PushActionHandler each time get is called. Each of the eleven providers is asked
 * for one value per call, and the values are passed by position, so their order must match the
 * PushActionHandler constructor's parameter list.
 */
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

public final class PushActionHandler_Factory implements Factory<PushActionHandler> {
    /**
     * Supplies the Context the handler uses to start services and activities.
     */
    private final Provider<Context> contextProvider;

    /**
     * Becomes the handler's notifier, which shows the push notifications.
     */
    private final Provider<NotificationController> notificationControllerProvider;

    private final Provider<AppUpdateHandler> appUpdateHandlerProvider;

    private final Provider<Logger> loggerProvider;

    /**
     * Its access token decides whether the handler acts on isReady pushes.
     */
    private final Provider<AtpAuthService> atpAuthServiceProvider;

    private final Provider<DeepLinkRouter> deepLinkRouterProvider;

    private final Provider<Options> optionsProvider;

    private final Provider<BundleItem> bundleItemProvider;

    /**
     * Plain String for the internal scheme prefix compared against push URLs.
     */
    private final Provider<String> internalSchemeProvider;

    /**
     * Gives the LoginSession that the handler stores as pushInfo and restores each bundle into.
     */
    private final Provider<LoginSession> loginSessionProvider;

    /**
     * Launches the app when a pending push URL is neither internal nor a web URL.
     */
    private final Provider<ActivityLauncher> activityLauncherProvider;

    public PushActionHandler_Factory(
            Provider<Context> contextProvider,
            Provider<NotificationController> notificationControllerProvider,
            Provider<AppUpdateHandler> appUpdateHandlerProvider,
            Provider<Logger> loggerProvider,
            Provider<AtpAuthService> atpAuthServiceProvider,
            Provider<DeepLinkRouter> deepLinkRouterProvider,
            Provider<Options> optionsProvider,
            Provider<BundleItem> bundleItemProvider,
            Provider<String> internalSchemeProvider,
            Provider<LoginSession> loginSessionProvider,
            Provider<ActivityLauncher> activityLauncherProvider) {
        this.contextProvider = contextProvider;
        this.notificationControllerProvider = notificationControllerProvider;
        this.appUpdateHandlerProvider = appUpdateHandlerProvider;
        this.loggerProvider = loggerProvider;
        this.atpAuthServiceProvider = atpAuthServiceProvider;
        this.deepLinkRouterProvider = deepLinkRouterProvider;
        this.optionsProvider = optionsProvider;
        this.bundleItemProvider = bundleItemProvider;
        this.internalSchemeProvider = internalSchemeProvider;
        this.loginSessionProvider = loginSessionProvider;
        this.activityLauncherProvider = activityLauncherProvider;
    }

    @Override
    public PushActionHandler get() {
        return new PushActionHandler(
                contextProvider.get(),
                notificationControllerProvider.get(),
                appUpdateHandlerProvider.get(),
                loggerProvider.get(),
                atpAuthServiceProvider.get(),
                deepLinkRouterProvider.get(),
                optionsProvider.get(),
                bundleItemProvider.get(),
                internalSchemeProvider.get(),
                loginSessionProvider.get(),
                activityLauncherProvider.get());
    }
}
