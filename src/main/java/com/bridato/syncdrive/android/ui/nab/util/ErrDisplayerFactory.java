/*
 * Creates ErrorDisplayer objects for a given Activity, combining that activity, and optionally an
 * error message, with dependencies taken from injected providers. Each create call asks every
 * provider for a value at that moment. The displayer therefore gets whatever the providers hand
 * out then, not values fixed when the factory was built. The two create overloads call two
 * different ErrorDisplayer constructors, whose argument orders differ, so each list must be kept
 * in step with its own constructor.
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

public class ErrDisplayerFactory {
  /**
   * Providers are stored rather than values so that each displayer's dependencies are resolved at
   * create time.
   */
  private final Provider<DialogFactory> dialogFactoryProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  private final Provider<Logger> logProvider;

  private final Provider<EmptyHolder> emptyHolderProvider;

  private final Provider<ApiConfigManager> apiConfigManagerProvider;

  private final Provider<SellaLio> sellaLioProvider;

  private final Provider<PlaceholderHelper> placeholderHelperProvider;

  private final Provider<ActivityLauncher> activityLauncherProvider;

  public ErrDisplayerFactory(Provider<DialogFactory> dialogFactoryProvider,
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
     * The activity goes fourth here, between the logger and the EmptyHolder, and SellaLio seventh;
     * this constructor takes no message.
     */
    public ErrorDisplayer create(Activity activity) {
        // Each of the eight providers is asked once per call, so two displayers from the same
        // factory may or may not share dependencies, depending on how the providers are scoped.
        return new ErrorDisplayer(
                dialogFactoryProvider.get(),
                analyticsServiceProvider.get(),
                logProvider.get(),
                activity,
                emptyHolderProvider.get(),
                apiConfigManagerProvider.get(),
                sellaLioProvider.get(),
                placeholderHelperProvider.get(),
                activityLauncherProvider.get());
    }

    /**
     * This ErrorDisplayer overload takes SellaLio fourth, before the activity and message, unlike
     * the one above. Each argument list must follow its own constructor.
     */
    public ErrorDisplayer create(Activity activity, String errorMsg) {
        return new ErrorDisplayer(
                dialogFactoryProvider.get(),
                analyticsServiceProvider.get(),
                logProvider.get(),
                sellaLioProvider.get(),
                activity,
                errorMsg,
                emptyHolderProvider.get(),
                apiConfigManagerProvider.get(),
                placeholderHelperProvider.get(),
                activityLauncherProvider.get());
    }
}
