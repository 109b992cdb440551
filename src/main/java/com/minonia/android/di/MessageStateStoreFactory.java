/*
 * Creates a MessageStateStoreImpl from a Logger, a MessageStateDatabaseHelper, an ApiConfigManager
 * and a ContentValues provider. The first three are resolved on each get() call before the module
 * check. The ContentValues provider is passed on as is, so this factory creates no ContentValues
 * itself, and each call builds a new store.
 */
package com.minonia.android.di;

import android.content.ContentValues;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.minonia.android.logging.Logger;
import com.minonia.mobilecomponents.android.messageminder.MessageStateDatabaseHelper;
import com.minonia.mobilecomponents.android.messageminder.MessageStateStoreImpl;

public final class MessageStateStoreFactory implements dagger.internal.Factory {
  private final DiModule module;

  private final javax.inject.Provider<Logger> loggerProvider;

  private final javax.inject.Provider<MessageStateDatabaseHelper> messageMinderProvider;

  private final javax.inject.Provider<ApiConfigManager> apiConfigProvider;

  private final javax.inject.Provider<ContentValues> contentValuesProvider;

  public MessageStateStoreFactory(DiModule module, javax.inject.Provider<Logger> loggerProvider,
      javax.inject.Provider<MessageStateDatabaseHelper> messageMinderProvider,
      javax.inject.Provider<ApiConfigManager> apiConfigProvider,
      javax.inject.Provider<ContentValues> contentValuesProvider) {
    this.module = module;
    this.loggerProvider = loggerProvider;
    this.messageMinderProvider = messageMinderProvider;
    this.apiConfigProvider = apiConfigProvider;
    this.contentValuesProvider = contentValuesProvider;
  }

  @Override
  public Object get() {
    // Resolution order is logger, then database helper, then config manager, so a failure in an
    // earlier provider stops the later ones from running.
    Logger logger = loggerProvider.get();
    MessageStateDatabaseHelper messageMinder = messageMinderProvider.get();
    ApiConfigManager apiConfig = apiConfigProvider.get();
    javax.inject.Provider<ContentValues> contentValues = contentValuesProvider;
    if (module == null) {
      throw null;
    }
    MessageStateStoreImpl store = new MessageStateStoreImpl(logger, messageMinder, apiConfig,
        contentValues);
    // A newly constructed object cannot be null, so this check does not throw here.
    dagger.internal.Preconditions.checkNotNull(store, "Cannot return null from a non-@Nullable @Provides method");
    return store;
  }
}
