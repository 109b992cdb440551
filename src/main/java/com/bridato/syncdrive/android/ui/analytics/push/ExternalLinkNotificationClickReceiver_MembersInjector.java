package com.bridato.syncdrive.android.ui.analytics.push;

import app.bundle.BundleItem;
import app.options.Options;
import com.minonia.android.analytics.IntentHandler;

/**
 * Sets the receiver's injected fields one at a time. The fields must stay visible to this class,
 * so they cannot become private.
 */
public final class ExternalLinkNotificationClickReceiver_MembersInjector
        implements dagger.MembersInjector<ExternalLinkNotificationClickReceiver> {

    private final javax.inject.Provider<IntentHandler> pushHandlerProvider;
    private final javax.inject.Provider<Options> analyticsTrackerProvider;
    private final javax.inject.Provider<BundleItem> linkTrackerProvider;

    public ExternalLinkNotificationClickReceiver_MembersInjector(
            javax.inject.Provider<IntentHandler> pushHandlerProvider,
            javax.inject.Provider<Options> analyticsTrackerProvider,
            javax.inject.Provider<BundleItem> linkTrackerProvider) {
        this.pushHandlerProvider = pushHandlerProvider;
        this.analyticsTrackerProvider = analyticsTrackerProvider;
        this.linkTrackerProvider = linkTrackerProvider;
    }

    @Override
    public void injectMembers(ExternalLinkNotificationClickReceiver instance) {
        injectPushHandler(instance, this.pushHandlerProvider.get());
        injectAnalyticsTracker(instance, this.analyticsTrackerProvider.get());
        injectLinkTracker(instance, this.linkTrackerProvider.get());
    }
    public static void injectPushHandler(ExternalLinkNotificationClickReceiver instance, IntentHandler pushHandler) {
        instance.pushHandler = pushHandler;
    }

    public static void injectAnalyticsTracker(ExternalLinkNotificationClickReceiver instance, Options analyticsTracker) {
        instance.analyticsTracker = analyticsTracker;
    }

    public static void injectLinkTracker(ExternalLinkNotificationClickReceiver instance, BundleItem linkTracker) {
        instance.linkTracker = linkTracker;
    }
}
