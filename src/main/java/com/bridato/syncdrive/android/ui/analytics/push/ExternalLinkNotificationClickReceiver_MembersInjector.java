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
