package com.minonia.android.di;

import android.content.ContentValues;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.minonia.android.logging.Logger;
import com.minonia.mobilecomponents.android.messageminder.MessageStateDatabaseHelper;
import com.minonia.mobilecomponents.android.messageminder.MessageStateStoreImpl;

/**
 * Builds a new MessageStateStoreImpl on every get() call from three resolved dependencies and one
 * unresolved provider.
 */
public final class MessageStateStoreFactory implements e.b.d_2 {
  private final DiModule module;

  private final f.a.a<Logger> helperProvider;

  private final f.a.a<MessageStateDatabaseHelper> messageMinderProvider;

  private final f.a.a<ApiConfigManager> apiConfigProvider;

  private final f.a.a<ContentValues> contentValuesProvider;

  public MessageStateStoreFactory(DiModule module, f.a.a<Logger> helperProvider,
      f.a.a<MessageStateDatabaseHelper> messageMinderProvider,
      f.a.a<ApiConfigManager> apiConfigProvider,
      f.a.a<ContentValues> contentValuesProvider) {
    this.module = module;
    this.helperProvider = helperProvider;
    this.messageMinderProvider = messageMinderProvider;
    this.apiConfigProvider = apiConfigProvider;
    this.contentValuesProvider = contentValuesProvider;
  }

  @Override
  public Object get() {
    DiModule module = this.module;
    Logger helper = helperProvider.get();
    MessageStateDatabaseHelper messageMinder = messageMinderProvider.get();
    ApiConfigManager apiConfig = apiConfigProvider.get();
    // The ContentValues provider is handed over itself, not resolved, so no ContentValues is
    // created here; the store decides when to call it.
    f.a.a<ContentValues> contentValues = contentValuesProvider;
    if (module == null) {
      // Throwing null raises a NullPointerException.
      throw null;
    }
    MessageStateStoreImpl store = new MessageStateStoreImpl(helper, messageMinder, apiConfig,
        contentValues);
    d.i.b.a.a.d(store, "Cannot return null from a non-@Nullable @Provides method");
    return store;
  }
}
