package com.minonia.android.appconfigs;

import android.content.Context;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.nab.utils.SellaLio;

/**
 * A creation factory for the AppConfigsController.
 */
public final class AppConfigsControllerFactory implements e.b.d_2 {
  /**
   * Providers are held unresolved, so no dependency is created until get() runs.
   */
  private final f.a.a<Context> contextProvider;

  private final f.a.a<ApiConfigManager> apiConfigManagerProvider;

  private final f.a.a<SellaLio> sellaLioProvider;

  private final f.a.a<AppConfigManager> appConfigManagerProvider;

  public AppConfigsControllerFactory(
      f.a.a<Context> contextProvider,
      f.a.a<ApiConfigManager> apiConfigManagerProvider,
      f.a.a<SellaLio> sellaLioProvider,
      f.a.a<AppConfigManager> appConfigManagerProvider) {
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
