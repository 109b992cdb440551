/*
 * Builds a MessageTypeConfig from an SmsMessageStore, a MessageStateStore and two Integer
 * providers. The two stores are resolved on each get() call. The Integer providers themselves are
 * handed to the config, so this factory never reads their values.
 */
package com.minonia.android.di;

import com.minonia.mobilecomponents.android.messageminder.MessageStateStore;
import com.minonia.mobilecomponents.android.messageminder.MessageTypeConfig;
import com.minonia.mobilecomponents.android.messageminder.sms.SmsMessageStore;

public final class MessageMinderPairFactory implements dagger.internal.Factory {
  private final DiModule module;

  private final javax.inject.Provider<SmsMessageStore> smsMessageStoreProvider;

  private final javax.inject.Provider<MessageStateStore> messageMinderProvider;

  private final javax.inject.Provider<Integer> firstIntegerProvider;

  private final javax.inject.Provider<Integer> secondIntegerProvider;

  public MessageMinderPairFactory(DiModule module,
      javax.inject.Provider<SmsMessageStore> smsMessageStoreProvider,
      javax.inject.Provider<MessageStateStore> messageMinderProvider, javax.inject.Provider<Integer> firstIntegerProvider,
      javax.inject.Provider<Integer> secondIntegerProvider) {
    this.module = module;
    this.smsMessageStoreProvider = smsMessageStoreProvider;
    this.messageMinderProvider = messageMinderProvider;
    this.firstIntegerProvider = firstIntegerProvider;
    this.secondIntegerProvider = secondIntegerProvider;
  }

  @Override
  public Object get() {
    SmsMessageStore smsMessageStore = smsMessageStoreProvider.get();
    MessageStateStore messageMinder = messageMinderProvider.get();
    // Only the provider references are copied and get() is not called, so this factory can succeed
    // without any Integer value being available.
    javax.inject.Provider<Integer> firstInteger = firstIntegerProvider;
    javax.inject.Provider<Integer> secondInteger = secondIntegerProvider;
    if (module == null) {
      throw null;
    }
    // Each call builds a new config. Swapping the two Integer providers would still compile but
    // would hand each value to the other parameter.
    MessageTypeConfig smsPair = new MessageTypeConfig(smsMessageStore, messageMinder,
        firstInteger, secondInteger);
    dagger.internal.Preconditions.checkNotNull(smsPair, "Cannot return null from a non-@Nullable @Provides method");
    return smsPair;
  }
}
