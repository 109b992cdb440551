package com.minonia.android.appconfigs;

import android.content.Context;

import com.minonia.android.appconfigs.storage.ConfigStorage;
import com.minonia.android.appconfigs.storage.JsonMapper;
import com.minonia.android.logging.Logger;

/**
 * A creation factory for AppConfigManager.
 */
public final class AppConfigManagerFactory implements e.b.d_2 {
  /**
   * Providers are stored unresolved. Each one is fetched only when get() runs, once per call.
   */
  private final f.a.a<Context> contextProvider;

  private final f.a.a<Logger> loggerProvider;

  private final f.a.a<JsonMapper> jsonMapperProvider;

  private final f.a.a<AppConfigs> appConfigsProvider;

  private final f.a.a<AppConfigUpdater> appConfigUpdaterProvider;

  private final f.a.a<ConfigStorage> configStorageProvider;

  public AppConfigManagerFactory(
      f.a.a<Context> contextProvider,
      f.a.a<Logger> loggerProvider,
      f.a.a<JsonMapper> jsonMapperProvider,
      f.a.a<AppConfigs> appConfigsProvider,
      f.a.a<AppConfigUpdater> appConfigUpdaterProvider,
      f.a.a<ConfigStorage> configStorageProvider) {
    this.contextProvider = contextProvider;
    this.loggerProvider = loggerProvider;
    this.jsonMapperProvider = jsonMapperProvider;
    this.appConfigsProvider = appConfigsProvider;
    this.appConfigUpdaterProvider = appConfigUpdaterProvider;
    this.configStorageProvider = configStorageProvider;
  }

  @Override
  public AppConfigManager get() {
    // A new AppConfigManager is built on every call. Sharing of AppConfigs or updater state
    // depends entirely on what the providers return, because nothing is cached here.
    return new AppConfigManager(
        contextProvider.get(),
        loggerProvider.get(),
        jsonMapperProvider.get(),
        appConfigsProvider.get(),
        appConfigUpdaterProvider.get(),
        configStorageProvider.get());
  }
}
