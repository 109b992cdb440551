package com.minonia.android.appconfigs;

import android.content.Context;

import com.minonia.android.appconfigs.storage.ConfigStorage;
import com.minonia.android.appconfigs.storage.JsonMapper;
import com.minonia.android.logging.Logger;

/**
 * A creation factory for AppConfigUpdater.
 */
public final class AppConfigUpdaterFactory implements e.b.d_2 {
  /**
   * Providers are kept unresolved until get() is called.
   */
  private final f.a.a<Context> contextProvider;

  private final f.a.a<Logger> loggerProvider;

  private final f.a.a<JsonMapper> jsonMapperProvider;

  private final f.a.a<ConfigStorage> configStorageProvider;

  public AppConfigUpdaterFactory(
      f.a.a<Context> contextProvider,
      f.a.a<Logger> loggerProvider,
      f.a.a<JsonMapper> jsonMapperProvider,
      f.a.a<ConfigStorage> configStorageProvider) {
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
