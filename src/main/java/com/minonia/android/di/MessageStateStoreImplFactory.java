/*
 * Builds a new MessageStateStoreImpl on each call to get from three resolved dependencies (a
 * logger, a database helper and a config manager) plus the ContentValues provider itself. The
 * store is checked with CoreUtils.checkNotNull before it is returned.
 */
package com.minonia.android.di;

import android.content.ContentValues;

import app.core.util.CoreUtils;
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.minonia.android.logging.Logger;
import com.minonia.mobilecomponents.android.messageminder.MessageStateDatabaseHelper;
import com.minonia.mobilecomponents.android.messageminder.MessageStateStoreImpl;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class MessageStateStoreImplFactory implements Factory<MessageStateStoreImpl> {
  private final DiModule module;

  private final Provider<Logger> loggerProvider;

  private final Provider<MessageStateDatabaseHelper> databaseProvider;

  private final Provider<ApiConfigManager> configManagerProvider;

  /**
   * Kept as a Provider and not resolved here, because the store receives the provider and can
   * obtain ContentValues whenever it needs them.
   */
  private final Provider<ContentValues> contentValuesProvider;

  public MessageStateStoreImplFactory(DiModule module, Provider<Logger> loggerProvider,
      Provider<MessageStateDatabaseHelper> databaseProvider,
      Provider<ApiConfigManager> configManagerProvider,
      Provider<ContentValues> contentValuesProvider) {
    this.module = module;
    this.loggerProvider = loggerProvider;
    this.databaseProvider = databaseProvider;
    this.configManagerProvider = configManagerProvider;
    this.contentValuesProvider = contentValuesProvider;
  }

  @Override
  public MessageStateStoreImpl get() {
    Logger logger = loggerProvider.get();
    MessageStateDatabaseHelper databaseHelper = databaseProvider.get();
    ApiConfigManager configManager = configManagerProvider.get();
    // The first three arguments are resolved once per get. The fourth is the provider, so how many
    // ContentValues instances are created is up to the store.
    MessageStateStoreImpl store = new MessageStateStoreImpl(logger, databaseHelper, configManager,
        contentValuesProvider);
    CoreUtils.checkNotNull(store, "Cannot return null from a non-@Nullable @Provides method");
    return store;
  }
}
