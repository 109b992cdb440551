/*
 * Builds a new RcsMessageStateStore each time get is called, for use through the dagger Factory
 * interface. The logger, database helper and config manager are resolved from their providers at
 * each call. The ContentValues provider is passed on unresolved so the store can obtain
 * ContentValues whenever an operation needs them.
 */
package com.minonia.mobilecomponents.android.messageminder.rcs;

import android.content.ContentValues;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.minonia.android.logging.Logger;
import com.minonia.mobilecomponents.android.messageminder.MessageStateDatabaseHelper;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class RcsMessageStateStoreFactory implements Factory {
  private final Provider<Logger> loggerProvider;

  private final Provider<MessageStateDatabaseHelper> databaseHelperProvider;

  private final Provider<ApiConfigManager> configManagerProvider;

  /**
   * Kept as a provider because the store calls get on it inside its own methods rather than once
   * at construction.
   */
  private final Provider<ContentValues> contentValuesProvider;

  public RcsMessageStateStoreFactory(
      Provider<Logger> loggerProvider,
      Provider<MessageStateDatabaseHelper> databaseHelperProvider,
      Provider<ApiConfigManager> configManagerProvider,
      Provider<ContentValues> contentValuesProvider) {
    this.loggerProvider = loggerProvider;
    this.databaseHelperProvider = databaseHelperProvider;
    this.configManagerProvider = configManagerProvider;
    this.contentValuesProvider = contentValuesProvider;
  }

  /**
   * Returns Object because Factory is implemented without a type argument; each call yields a
   * separate store instance.
   */
  @Override
  public Object get() {

    Logger logger = loggerProvider.get();
    MessageStateDatabaseHelper databaseHelper = databaseHelperProvider.get();
    ApiConfigManager configManager = configManagerProvider.get();
    return new RcsMessageStateStore(
        logger, databaseHelper, configManager, contentValuesProvider);
  }
}
