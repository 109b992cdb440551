package com.minonia.android.appconfigs;

import android.content.Context;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.nab.utils.SellaLio;

/**
 * A creation factory for the AppConfigsController.
 */
public final class AppConfigsControllerFactory implements dagger.internal.Factory {
  /**
   * Providers are held unresolved, so no dependency is created until get() runs.
   */
  private final javax.inject.Provider<Context> contextProvider;

  private final javax.inject.Provider<ApiConfigManager> apiConfigManagerProvider;

  private final javax.inject.Provider<SellaLio> sellaLioProvider;

  private final javax.inject.Provider<AppConfigManager> appConfigManagerProvider;

  public AppConfigsControllerFactory(
      javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<ApiConfigManager> apiConfigManagerProvider,
      javax.inject.Provider<SellaLio> sellaLioProvider,
      javax.inject.Provider<AppConfigManager> appConfigManagerProvider) {
    this.contextProvider = contextProvider;
    this.apiConfigManagerProvider = apiConfigManagerProvider;
    this.sellaLioProvider = sellaLioProvider;
    this.appConfigManagerProvider = appConfigManagerProvider;
  }

  @Override
  public AppConfigsController get() {
    // Builds a new AppConfigsController on each call, fetching every dependency from its provider
    // at that moment, in constructor-argument order.
    return new AppConfigsController(
        contextProvider.get(),
        apiConfigManagerProvider.get(),
        sellaLioProvider.get(),
        appConfigManagerProvider.get());
  }
}
