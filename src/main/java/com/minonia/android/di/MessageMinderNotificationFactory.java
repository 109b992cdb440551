/*
 * Builds a new MessageStateStoreImpl on each get() call from a Logger, a
 * MessageStateDatabaseHelper, an ApiConfigManager and a ContentValues provider. The first three
 * are resolved here before the module check, while the ContentValues provider is passed on
 * unresolved, so this factory never creates a ContentValues itself. Because a new store is built
 * per call, any sharing of state between stores depends on the objects their providers return.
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

public final class MessageMinderNotificationFactory implements Factory<Object>
{
  private final Provider<ApiConfigManager> apiConfigManagerProvider;
  private final Provider<ContentValues> contentValuesProvider;
  private final Provider<MessageStateDatabaseHelper> messageStateDatabaseHelperProvider;
  private final DiModule module;
  private final Provider<Logger> loggerProvider;
  
  public MessageMinderNotificationFactory(DiModule paramDiModule, Provider<Logger> loggerProvider, Provider<MessageStateDatabaseHelper> messageStateDatabaseHelperProvider, Provider<ApiConfigManager> apiConfigManagerProvider, Provider<ContentValues> contentValuesProvider)
  {
    module = paramDiModule;
    this.loggerProvider = loggerProvider;
    this.messageStateDatabaseHelperProvider = messageStateDatabaseHelperProvider;
    this.apiConfigManagerProvider = apiConfigManagerProvider;
    this.contentValuesProvider = contentValuesProvider;
  }
  
  @Override
  public Object get()
  {
    Logger logger = loggerProvider.get();
    MessageStateDatabaseHelper databaseHelper = messageStateDatabaseHelperProvider.get();
    ApiConfigManager apiConfigManager = apiConfigManagerProvider.get();
    if (module == null) {
      throw null;
    }
    // Argument order follows the constructor: logger, database helper, config manager, then the
    // ContentValues provider itself rather than a value from it.
    MessageStateStoreImpl messageStateStore = new MessageStateStoreImpl(logger, databaseHelper, apiConfigManager, contentValuesProvider);
    CoreUtils.requireNonNullWith(messageStateStore, "Cannot return null from a non-@Nullable @Provides method");
    return messageStateStore;
  }
}
