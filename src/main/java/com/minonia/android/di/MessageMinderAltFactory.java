/*
 * Builds a MessageTypeConfig from an MmsMessageStore and a MessageStateStore, plus two Integer
 * providers passed on unresolved; it follows the same shape as the call-message config factory
 * with a different message store. The two stores are fetched on each get() call and a fresh config
 * is created every time, so nothing is cached by this factory.
 */
package com.minonia.android.di;

import app.core.util.CoreUtils;
import com.minonia.mobilecomponents.android.messageminder.MessageStateStore;
import com.minonia.mobilecomponents.android.messageminder.MessageTypeConfig;
import com.minonia.mobilecomponents.android.messageminder.factory.MmsMessageStore;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class MessageMinderAltFactory
  implements Factory<Object>
{
  private final Provider<MessageStateStore> messageStateStoreProvider;
  private final Provider<Integer> maxRetriesProvider;
  private final DiModule module;
  private final Provider<MmsMessageStore> mmsMessageStoreProvider;
  private final Provider<Integer> retryDelayProvider;
  
  /**
   * Both Integer providers have the same type, so swapping maxRetriesProvider and
   * retryDelayProvider at a call site compiles but crosses the values MessageTypeConfig receives.
   */
  public MessageMinderAltFactory(DiModule paramDiModule, Provider<MmsMessageStore> mmsMessageStoreProvider, Provider<MessageStateStore> messageStateStoreProvider, Provider<Integer> maxRetriesProvider, Provider<Integer> retryDelayProvider)
  {
    module = paramDiModule;
    this.mmsMessageStoreProvider = mmsMessageStoreProvider;
    this.messageStateStoreProvider = messageStateStoreProvider;
    this.maxRetriesProvider = maxRetriesProvider;
    this.retryDelayProvider = retryDelayProvider;
  }
  
  @Override
  public Object get()
  {
    // Both stores are resolved before the module check, so their providers run even if a null
    // module then makes throw null raise NullPointerException.
    MmsMessageStore mmsMessageStore = mmsMessageStoreProvider.get();
    MessageStateStore messageStateStore = messageStateStoreProvider.get();
    if (module == null) {
      throw null;
    }
    MessageTypeConfig messageTypeConfig = new MessageTypeConfig(mmsMessageStore, messageStateStore, maxRetriesProvider, retryDelayProvider);
    CoreUtils.requireNonNullWith(messageTypeConfig, "Cannot return null from a non-@Nullable @Provides method");
    return messageTypeConfig;
  }
}
