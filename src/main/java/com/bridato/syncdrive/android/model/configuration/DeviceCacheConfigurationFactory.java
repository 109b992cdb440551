/*
 * Dagger factory that builds a new DeviceCacheConfiguration on every get(). It pulls each
 * constructor argument from its own provider at that moment. The constructor only stores the
 * providers, so nothing is resolved until get() runs.
 */
package com.bridato.syncdrive.android.model.configuration;

import android.app.ActivityManager;
import android.view.WindowManager;

import app.compat.EnvironmentProvider;
import app.compat.StatFsFactory;
import com.minonia.android.logging.Logger;

public final class DeviceCacheConfigurationFactory implements dagger.internal.Factory {
  private final javax.inject.Provider<Logger> loggerProvider;
  private final javax.inject.Provider<EnvironmentProvider> configurationHelperProvider;
  private final javax.inject.Provider<StatFsFactory> storageHelperProvider;
  private final javax.inject.Provider<WindowManager> windowManagerProvider;
  private final javax.inject.Provider<ActivityManager> activityManagerProvider;
  private final javax.inject.Provider<Integer> displayCategoryProvider;

  public DeviceCacheConfigurationFactory(javax.inject.Provider<Logger> loggerProvider,
      javax.inject.Provider<EnvironmentProvider> configurationHelperProvider,
      javax.inject.Provider<StatFsFactory> storageHelperProvider, javax.inject.Provider<WindowManager> windowManagerProvider,
      javax.inject.Provider<ActivityManager> activityManagerProvider,
      javax.inject.Provider<Integer> displayCategoryProvider) {
    this.loggerProvider = loggerProvider;
    this.configurationHelperProvider = configurationHelperProvider;
    this.storageHelperProvider = storageHelperProvider;
    this.windowManagerProvider = windowManagerProvider;
    this.activityManagerProvider = activityManagerProvider;
    this.displayCategoryProvider = displayCategoryProvider;
  }

  @Override
  public Object get() {
    Logger logger = loggerProvider.get();
    EnvironmentProvider configurationHelper = configurationHelperProvider.get();
    StatFsFactory storageHelper = storageHelperProvider.get();
    WindowManager windowManager = windowManagerProvider.get();
    ActivityManager activityManager = activityManagerProvider.get();
    // Unboxing here makes a provider that returns null throw NullPointerException. The value
    // becomes the configuration's screen layout mask, and building the configuration queries
    // storage and the display on each call.
    int displayCategory = displayCategoryProvider.get().intValue();
    return new DeviceCacheConfiguration(logger, configurationHelper, storageHelper, windowManager, activityManager, displayCategory);
  }
}
