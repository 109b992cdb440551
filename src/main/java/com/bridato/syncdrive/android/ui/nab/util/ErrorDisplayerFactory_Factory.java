/*
 * Supplies ErrorDisplayerFactory to the dependency graph through Dagger's Factory interface. It
 * keeps the eight providers it is given. On each get(), it passes those same provider objects, not
 * values taken from them, into a new ErrorDisplayerFactory, which resolves them only when it
 * creates a displayer. The static create wraps providers into this class, while newInstance builds
 * the ErrorDisplayerFactory directly. get() simply delegates to newInstance with the stored
 * providers.
 */
package com.bridato.syncdrive.android.ui.nab.util;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.nab.utils.SellaLio;
import com.bridato.syncdrive.android.ui.gui.dialogs.factory.DialogFactory;
import com.bridato.syncdrive.android.ui.util.EmptyHolder;
import com.bridato.syncdrive.android.ui.util.PlaceholderHelper;
import com.minonia.android.analytics.AnalyticsService;
import com.minonia.android.logging.Logger;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ErrorDisplayerFactory_Factory implements Factory<ErrorDisplayerFactory> {
    /**
     * Field and parameter order matches the ErrorDisplayerFactory constructor exactly, and
     * newInstance forwards them positionally in that order.
     */
    private final Provider<DialogFactory> dialogFactoryProvider;
    private final Provider<AnalyticsService> analyticsServiceProvider;
    private final Provider<Logger> logProvider;
    private final Provider<EmptyHolder> emptyHolderProvider;
    private final Provider<ApiConfigManager> apiConfigManagerProvider;
    private final Provider<SellaLio> sellaLioProvider;
    private final Provider<PlaceholderHelper> placeholderHelperProvider;
    private final Provider<ActivityLauncher> activityLauncherProvider;

    /**
     * Stores the providers without calling get() on any of them, so building this object triggers
     * no dependency creation.
     */
    public ErrorDisplayerFactory_Factory(Provider<DialogFactory> dialogFactoryProvider,
            Provider<AnalyticsService> analyticsServiceProvider,
            Provider<Logger> logProvider,
            Provider<EmptyHolder> emptyHolderProvider,
            Provider<ApiConfigManager> apiConfigManagerProvider,
            Provider<SellaLio> sellaLioProvider,
            Provider<PlaceholderHelper> placeholderHelperProvider,
            Provider<ActivityLauncher> activityLauncherProvider) {
        this.dialogFactoryProvider = dialogFactoryProvider;
        this.analyticsServiceProvider = analyticsServiceProvider;
        this.logProvider = logProvider;
        this.emptyHolderProvider = emptyHolderProvider;
        this.apiConfigManagerProvider = apiConfigManagerProvider;
        this.sellaLioProvider = sellaLioProvider;
        this.placeholderHelperProvider = placeholderHelperProvider;
        this.activityLauncherProvider = activityLauncherProvider;
    }

    /**
     * Returns a new wrapper around the given providers; nothing is resolved and no
     * ErrorDisplayerFactory is built yet.
     */
    public static ErrorDisplayerFactory_Factory create(Provider<DialogFactory> dialogFactoryProvider,
            Provider<AnalyticsService> analyticsServiceProvider,
            Provider<Logger> logProvider,
            Provider<EmptyHolder> emptyHolderProvider,
            Provider<ApiConfigManager> apiConfigManagerProvider,
            Provider<SellaLio> sellaLioProvider,
            Provider<PlaceholderHelper> placeholderHelperProvider,
            Provider<ActivityLauncher> activityLauncherProvider) {
        return new ErrorDisplayerFactory_Factory(dialogFactoryProvider,
                analyticsServiceProvider,
                logProvider,
                emptyHolderProvider,
                apiConfigManagerProvider,
                sellaLioProvider,
                placeholderHelperProvider,
                activityLauncherProvider);
    }

    /**
     * Builds an ErrorDisplayerFactory straight from providers, usable where no instance of this
     * class is held; each call yields a distinct object.
     */
    public static ErrorDisplayerFactory newInstance(Provider<DialogFactory> dialogFactoryProvider,
            Provider<AnalyticsService> analyticsServiceProvider,
            Provider<Logger> logProvider,
            Provider<EmptyHolder> emptyHolderProvider,
            Provider<ApiConfigManager> apiConfigManagerProvider,
            Provider<SellaLio> sellaLioProvider,
            Provider<PlaceholderHelper> placeholderHelperProvider,
            Provider<ActivityLauncher> activityLauncherProvider) {
        return new ErrorDisplayerFactory(dialogFactoryProvider,
                analyticsServiceProvider,
                logProvider,
                emptyHolderProvider,
                apiConfigManagerProvider,
                sellaLioProvider,
                placeholderHelperProvider,
                activityLauncherProvider);
    }

    /**
     * Every call returns a new ErrorDisplayerFactory, since nothing here caches the result; the
     * providers passed on are the same objects each time.
     */
    @Override
    public ErrorDisplayerFactory get() {
        return newInstance(dialogFactoryProvider,
                analyticsServiceProvider,
                logProvider,
                emptyHolderProvider,
                apiConfigManagerProvider,
                sellaLioProvider,
                placeholderHelperProvider,
                activityLauncherProvider);
    }
}
