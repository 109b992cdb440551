package com.minonia.android.di;

import com.minonia.mobilecomponents.android.messageminder.MessageStateStore;
import com.minonia.mobilecomponents.android.messageminder.MessageTypeConfig;
import com.minonia.mobilecomponents.android.messageminder.sms.SmsMessageStore;

/**
 * Builds a new MessageTypeConfig on every get() call from an SMS store, a state store and two
 * Integer providers.
 */
public final class MessageMinderPairFactory implements e.b.d_2 {
  private final DiModule module;

  private final f.a.a<SmsMessageStore> smsMessageStoreProvider;

  private final f.a.a<MessageStateStore> messageMinderProvider;

  private final f.a.a<Integer> firstIntegerProvider;

  private final f.a.a<Integer> secondIntegerProvider;

  public MessageMinderPairFactory(DiModule module,
      f.a.a<SmsMessageStore> smsMessageStoreProvider,
      f.a.a<MessageStateStore> messageMinderProvider, f.a.a<Integer> firstIntegerProvider,
      f.a.a<Integer> secondIntegerProvider) {
    this.module = module;
    this.smsMessageStoreProvider = smsMessageStoreProvider;
    this.messageMinderProvider = messageMinderProvider;
    this.firstIntegerProvider = firstIntegerProvider;
    this.secondIntegerProvider = secondIntegerProvider;
  }

  @Override
  public Object get() {
    DiModule module = this.module;
    SmsMessageStore smsMessageStore = smsMessageStoreProvider.get();
    MessageStateStore messageMinder = messageMinderProvider.get();
    // Both Integer providers are passed on unresolved and in this order, so no Integer is read
    // here; swapping them swaps the constructor arguments.
    f.a.a<Integer> firstInteger = firstIntegerProvider;
    f.a.a<Integer> secondInteger = secondIntegerProvider;
    // Throwing null raises a NullPointerException.
    if (module == null) {
      throw null;
    }
    MessageTypeConfig smsPair = new MessageTypeConfig(smsMessageStore, messageMinder,
        firstInteger, secondInteger);
    d.i.b.a.a.d(smsPair, "Cannot return null from a non-@Nullable @Provides method");
    return smsPair;
  }
}
