/*
 * Creates ErrorDisplayer objects bound to a caller activity. It draws one value from each of eight
 * injected providers at every create call, not when the factory is built. There are two create
 * overloads: one takes only the activity, and the other also takes a dialog tag. Each overload
 * calls its own ErrorDisplayer constructor. The factory holds no state beyond the providers, so
 * one instance can serve any number of activities.
 */
package com.bridato.syncdrive.android.ui.nab.util;

import android.app.Activity;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.nab.utils.SellaLio;
import com.bridato.syncdrive.android.ui.gui.dialogs.factory.DialogFactory;
import com.bridato.syncdrive.android.ui.util.EmptyHolder;
import com.bridato.syncdrive.android.ui.util.PlaceholderHelper;
import com.minonia.android.analytics.AnalyticsService;
import com.minonia.android.logging.Logger;

import javax.inject.Provider;

public class ErrorDisplayerFactory {
    /**
     * Providers are kept unresolved and get() runs only inside create. Each displayer therefore
     * receives whatever each provider returns at that moment, which may be shared or new depending
     * on its binding.
     */
    private final Provider<DialogFactory> dialogFactoryProvider;
    private final Provider<AnalyticsService> analyticsServiceProvider;
    private final Provider<Logger> logProvider;
    private final Provider<EmptyHolder> emptyHolderProvider;
    private final Provider<ApiConfigManager> apiConfigManagerProvider;
    private final Provider<SellaLio> sellaLioProvider;
    private final Provider<PlaceholderHelper> placeholderHelperProvider;
    private final Provider<ActivityLauncher> activityLauncherProvider;

    public ErrorDisplayerFactory(Provider<DialogFactory> dialogFactoryProvider,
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
     * callerActivity is passed through unchecked, so a null activity reaches the ErrorDisplayer
     * constructor as is.
     */
    public ErrorDisplayer create(final Activity callerActivity) {
        // Argument order here is dialog factory, analytics, logger, activity, empty holder, config
        // manager, sellaLio, placeholder helper, launcher.
        return new ErrorDisplayer(dialogFactoryProvider.get(),
                analyticsServiceProvider.get(),
                logProvider.get(),
                callerActivity, emptyHolderProvider.get(),
                apiConfigManagerProvider.get(), sellaLioProvider.get(),
                placeholderHelperProvider.get(), activityLauncherProvider.get());
    }

    /**
     * Same as the one-argument form plus a dialog tag. This ErrorDisplayer constructor takes its
     * arguments in a different order: sellaLio comes before the activity. Keep each call matched to
     * its own constructor when editing.
     */
    public ErrorDisplayer create(final Activity callerActivity, final String dialogTag) {
        // dialogTag follows the activity directly, and the empty holder comes after the tag rather
        // than right after the activity.
        return new ErrorDisplayer(dialogFactoryProvider.get(),
                analyticsServiceProvider.get(),
                logProvider.get(),
                sellaLioProvider.get(),
                callerActivity,
                dialogTag, emptyHolderProvider.get(),
                apiConfigManagerProvider.get(),
                placeholderHelperProvider.get(),
                activityLauncherProvider.get());
    }
}
