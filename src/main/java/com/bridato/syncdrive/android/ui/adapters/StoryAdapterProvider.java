/*
 * Supplies AdapterFactoryImpl instances through Dagger's Factory interface, holding one Provider
 * per constructor argument of AdapterFactoryImpl.
 */
package com.bridato.syncdrive.android.ui.adapters;

import android.content.Context;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.configuration.ConfigLimits;
import com.bridato.syncdrive.android.model.localcache.StoryDescriptionView;
import com.bridato.syncdrive.android.ui.gui.activities.ActivityLauncher2;
import com.bridato.syncdrive.android.ui.util.DimensionProvider;
import com.minonia.android.logging.Logger;
import com.minonia.syncdrive.android.image.util.LowMemoryChecker;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class StoryAdapterProvider implements Factory {
  private final Provider<Context> contextProvider;
  private final Provider<Logger> loggerProvider;
  private final Provider<ApiConfigManager> apiConfigManagerProvider;
  private final Provider<ConfigLimits> configLimitsProvider;
  private final Provider<StoryPagingFactory> storyPagingFactoryProvider;
  private final Provider<StoryDescriptionView> descriptionViewProvider;
  private final Provider<DimensionProvider> dimensionProvider;
  private final Provider<ActivityLauncher2> launcherProvider;
  private final Provider<LowMemoryChecker> memoryCheckerProvider;

  /**
   * Stores the providers without calling them, so no dependency is created until get runs.
   */
  public StoryAdapterProvider(Provider<Context> contextProvider,
      Provider<Logger> loggerQualifierProvider, Provider<ApiConfigManager> apiConfigManagerProvider,
      Provider<ConfigLimits> configLimitsProvider,
      Provider<StoryPagingFactory> iStoryPagingFactoryProvider,
      Provider<StoryDescriptionView> descriptionViewProvider,
      Provider<DimensionProvider> dimensionProvider, Provider<ActivityLauncher2> launcherProvider,
      Provider<LowMemoryChecker> memoryCheckerProvider) {
    this.contextProvider = contextProvider;
    loggerProvider = loggerQualifierProvider;
    this.apiConfigManagerProvider = apiConfigManagerProvider;
    this.configLimitsProvider = configLimitsProvider;
    storyPagingFactoryProvider = iStoryPagingFactoryProvider;
    this.descriptionViewProvider = descriptionViewProvider;
    this.dimensionProvider = dimensionProvider;
    this.launcherProvider = launcherProvider;
    this.memoryCheckerProvider = memoryCheckerProvider;
  }

  /**
   * Each get resolves every provider except descriptionViewProvider and returns a new
   * AdapterFactoryImpl, so nothing is shared between calls. The description view Provider itself
   * is handed on, leaving AdapterFactoryImpl to obtain a StoryDescriptionView when it needs one.
   * Because the Factory type is raw, get returns Object and callers must cast.
   */
  @Override public Object get() {
    return new AdapterFactoryImpl(contextProvider.get(), loggerProvider.get(), apiConfigManagerProvider.get(),
        configLimitsProvider.get(), storyPagingFactoryProvider.get(), descriptionViewProvider,
        dimensionProvider.get(), launcherProvider.get(), memoryCheckerProvider.get());
  }
}
