/*
 * Builds a MessageTypeConfig for call messages by pairing a CallMessageStore with a
 * MessageStateStore and two Integer providers. The two stores are resolved on each get() call,
 * while the Integer providers are handed on unresolved, so this factory never reads their values
 * itself. A new config object is constructed per call, so nothing is cached here.
 */
package com.minonia.android.di;

import app.core.util.CoreUtils;
import com.minonia.mobilecomponents.android.messageminder.MessageStateStore;
import com.minonia.mobilecomponents.android.messageminder.MessageTypeConfig;
import com.minonia.mobilecomponents.android.messageminder.call.CallMessageStore;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class CallMessageTypeConfigFactory implements Factory<Object>
{
  private final Provider<MessageStateStore> messageStateStoreProvider;
  private final Provider<Integer> maxRetriesProvider;
  private final DiModule module;
  private final Provider<CallMessageStore> callMessageStoreProvider;
  private final Provider<Integer> retryDelayProvider;
  
  /**
   * Both Integer providers share one type, so swapping maxRetriesProvider and retryDelayProvider
   * at a call site still compiles but crosses the two values passed on to MessageTypeConfig.
   */
  public CallMessageTypeConfigFactory(DiModule paramDiModule, Provider<CallMessageStore> callMessageStoreProvider, Provider<MessageStateStore> messageStateStoreProvider, Provider<Integer> maxRetriesProvider, Provider<Integer> retryDelayProvider)
  {
    module = paramDiModule;
    this.callMessageStoreProvider = callMessageStoreProvider;
    this.messageStateStoreProvider = messageStateStoreProvider;
    this.maxRetriesProvider = maxRetriesProvider;
    this.retryDelayProvider = retryDelayProvider;
  }
  
  @Override
  public Object get()
  {
    // Both stores are fetched before the module check, so their providers run even if a null
    // module then makes throw null raise NullPointerException.
    CallMessageStore callMessageStore = callMessageStoreProvider.get();
    MessageStateStore messageStateStore = messageStateStoreProvider.get();
    if (module == null) {
      throw null;
    }
    MessageTypeConfig messageTypeConfig = new MessageTypeConfig(callMessageStore, messageStateStore, maxRetriesProvider, retryDelayProvider);
    CoreUtils.requireNonNullWith(messageTypeConfig, "Cannot return null from a non-@Nullable @Provides method");
    return messageTypeConfig;
  }
}
