package com.minonia.android.appconfigs;

import android.content.Context;

import com.minonia.android.appconfigs.storage.ConfigStorage;
import com.minonia.android.appconfigs.storage.JsonMapper;
import com.minonia.android.logging.Logger;

/**
 * A creation factory for AppConfigUpdater.
 */
public final class AppConfigUpdaterFactory implements dagger.internal.Factory {
  /**
   * Providers are kept unresolved until get() is called.
   */
  private final javax.inject.Provider<Context> contextProvider;

  private final javax.inject.Provider<Logger> loggerProvider;

  private final javax.inject.Provider<JsonMapper> jsonMapperProvider;

  private final javax.inject.Provider<ConfigStorage> configStorageProvider;

  public AppConfigUpdaterFactory(
      javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<Logger> loggerProvider,
      javax.inject.Provider<JsonMapper> jsonMapperProvider,
      javax.inject.Provider<ConfigStorage> configStorageProvider) {
    this.contextProvider = contextProvider;
    this.loggerProvider = loggerProvider;
    this.jsonMapperProvider = jsonMapperProvider;
    this.configStorageProvider = configStorageProvider;
  }

  @Override
  public AppConfigUpdater get() {
    // A new updater on every call. AppConfigManager locks on its own updater, so managers holding
    // different updaters do not block each other's writes.
    return new AppConfigUpdater(
        contextProvider.get(),
        loggerProvider.get(),
        jsonMapperProvider.get(),
        configStorageProvider.get());
  }
}
