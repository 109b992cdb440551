/*
 * Dagger factory for ErrDisplayerFactory. Unlike the other factories in this package, its get()
 * does not resolve its providers. It passes the eight Provider objects themselves to newInstance,
 * which hands them to the ErrDisplayerFactory constructor, so the dependencies are resolved only
 * later, each time ErrDisplayerFactory.create runs. create() wraps a set of providers in this
 * factory. Every get() returns a new ErrDisplayerFactory holding those same provider objects.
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

public final class ErrDisplayerFactory_Factory implements Factory<ErrDisplayerFactory> {
  private final Provider<DialogFactory> dialogFactoryProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  private final Provider<Logger> logProvider;

  private final Provider<EmptyHolder> emptyHolderProvider;

  private final Provider<ApiConfigManager> apiConfigManagerProvider;
  private final Provider<SellaLio> sellaLioProvider;

  private final Provider<PlaceholderHelper> placeholderHelperProvider;

  private final Provider<ActivityLauncher> activityLauncherProvider;

  /**
   * Parameter order must match ErrDisplayerFactory's constructor: DialogFactory, AnalyticsService,
   * Logger, EmptyHolder, ApiConfigManager, SellaLio, PlaceholderHelper, ActivityLauncher.
   */
  public ErrDisplayerFactory_Factory(Provider<DialogFactory> dialogFactoryProvider,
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
   * Only wraps the providers; no dependency is created here.
   */
  public static ErrDisplayerFactory_Factory create(Provider<DialogFactory> dialogFactoryProvider,
                                                   Provider<AnalyticsService> analyticsServiceProvider,
                                                   Provider<Logger> logProvider,
                                                   Provider<EmptyHolder> emptyHolderProvider,
                                                   Provider<ApiConfigManager> apiConfigManagerProvider,
                                                   Provider<SellaLio> sellaLioProvider,
                                                   Provider<PlaceholderHelper> placeholderHelperProvider,
                                                   Provider<ActivityLauncher> activityLauncherProvider) {
    return new ErrDisplayerFactory_Factory(dialogFactoryProvider,
            analyticsServiceProvider, logProvider, emptyHolderProvider,
            apiConfigManagerProvider, sellaLioProvider, placeholderHelperProvider,
            activityLauncherProvider);
  }

  /**
   * Takes providers, not values, which is why get() can call it without invoking any
   * Provider.get().
   */
  public static ErrDisplayerFactory newInstance(Provider<DialogFactory> dialogFactoryProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<Logger> logProvider,
      Provider<EmptyHolder> emptyHolderProvider,
      Provider<ApiConfigManager> apiConfigManagerProvider,
      Provider<SellaLio> sellaLioProvider,
      Provider<PlaceholderHelper> placeholderHelperProvider,
      Provider<ActivityLauncher> activityLauncherProvider) {
    return new ErrDisplayerFactory(dialogFactoryProvider,
            analyticsServiceProvider, logProvider, emptyHolderProvider,
            apiConfigManagerProvider, sellaLioProvider, placeholderHelperProvider,
            activityLauncherProvider);
  }

  @Override
  public ErrDisplayerFactory get() {
    // No provider is resolved here, so building the factory cannot fail on a dependency; any such
    // failure surfaces later from ErrDisplayerFactory.create.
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
