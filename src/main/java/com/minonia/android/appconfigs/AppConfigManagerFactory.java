package com.minonia.android.appconfigs;

import android.content.Context;

import com.minonia.android.appconfigs.storage.ConfigStorage;
import com.minonia.android.appconfigs.storage.JsonMapper;
import com.minonia.android.logging.Logger;

/**
 * A creation factory for AppConfigManager.
 */
public final class AppConfigManagerFactory implements dagger.internal.Factory {
  /**
   * Providers are stored unresolved. Each one is fetched only when get() runs, once per call.
   */
  private final javax.inject.Provider<Context> contextProvider;

  private final javax.inject.Provider<Logger> loggerProvider;

  private final javax.inject.Provider<JsonMapper> jsonMapperProvider;

  private final javax.inject.Provider<AppConfigs> appConfigsProvider;

  private final javax.inject.Provider<AppConfigUpdater> appConfigUpdaterProvider;

  private final javax.inject.Provider<ConfigStorage> configStorageProvider;

  public AppConfigManagerFactory(
      javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<Logger> loggerProvider,
      javax.inject.Provider<JsonMapper> jsonMapperProvider,
      javax.inject.Provider<AppConfigs> appConfigsProvider,
      javax.inject.Provider<AppConfigUpdater> appConfigUpdaterProvider,
      javax.inject.Provider<ConfigStorage> configStorageProvider) {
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
