/*
 * Fills the three injected fields of ExternalLinkNotificationClickReceiver from Dagger providers.
 * injectMembers reads one value from each provider per call and hands it to a static setter, which
 * can also be called alone to set a single field.
 */
package com.bridato.syncdrive.android.ui.analytics.push;

import app.bundle.BundleItem;
import app.options.Options;
import com.minonia.android.analytics.IntentHandler;

public final class ExternalLinkNotificationClickReceiver_MembersInjector
        implements dagger.MembersInjector<ExternalLinkNotificationClickReceiver> {

    private final javax.inject.Provider<IntentHandler> pushHandlerProvider;
    private final javax.inject.Provider<Options> optionsProvider;
    private final javax.inject.Provider<BundleItem> bundleItemProvider;

    public ExternalLinkNotificationClickReceiver_MembersInjector(
            javax.inject.Provider<IntentHandler> pushHandlerProvider,
            javax.inject.Provider<Options> optionsProvider,
            javax.inject.Provider<BundleItem> bundleItemProvider) {
        this.pushHandlerProvider = pushHandlerProvider;
        this.optionsProvider = optionsProvider;
        this.bundleItemProvider = bundleItemProvider;
    }

    /**
     * Order is pushHandler, then options, then bundleItem; each provider is asked once per
     * injected receiver.
     */
    @Override
    public void injectMembers(ExternalLinkNotificationClickReceiver instance) {
        injectPushHandler(instance, this.pushHandlerProvider.get());
        injectAnalyticsTracker(instance, this.optionsProvider.get());
        injectLinkTracker(instance, this.bundleItemProvider.get());
    }
    public static void injectPushHandler(ExternalLinkNotificationClickReceiver instance, IntentHandler pushHandler) {
        instance.pushHandler = pushHandler;
    }

    /**
     * Whatever the method and parameter names suggest, the value is written to the options field.
     */
    public static void injectAnalyticsTracker(ExternalLinkNotificationClickReceiver instance, Options analyticsTracker) {
        instance.options = analyticsTracker;
    }

    /**
     * Writes to the bundleItem field.
     */
    public static void injectLinkTracker(ExternalLinkNotificationClickReceiver instance, BundleItem linkTracker) {
        instance.bundleItem = linkTracker;
    }
}
