/*
 * Supplies the map from each message type to its config. It resolves the four configs from their
 * providers and wraps them in a new MessageTypeConfigMap, then checks the map with
 * CoreUtils.checkNotNull and returns it as a plain Map.
 */
package com.minonia.android.di;

import app.core.util.CoreUtils;
import com.minonia.mobilecomponents.android.messageminder.MessageType;
import com.minonia.mobilecomponents.android.messageminder.MessageTypeConfig;

import dagger.internal.Factory;
import javax.inject.Provider;

import java.util.Map;

public final class MessageTypeParametersMapFactory implements Factory<Map<MessageType, MessageTypeConfig>> {
  private final DiModule module;

  private final Provider<MessageTypeConfig> callMessageTypeParametersProvider;

  private final Provider<MessageTypeConfig> smsMessageTypeParametersProvider;

  private final Provider<MessageTypeConfig> mmsMessageTypeParametersProvider;

  private final Provider<MessageTypeConfig> rcsMessageTypeParametersProvider;

  public MessageTypeParametersMapFactory(DiModule module,
      Provider<MessageTypeConfig> callMessageTypeParametersProvider,
      Provider<MessageTypeConfig> smsMessageTypeParametersProvider,
      Provider<MessageTypeConfig> mmsMessageTypeParametersProvider,
      Provider<MessageTypeConfig> rcsMessageTypeParametersProvider) {
    this.module = module;
    this.callMessageTypeParametersProvider = callMessageTypeParametersProvider;
    this.smsMessageTypeParametersProvider = smsMessageTypeParametersProvider;
    this.mmsMessageTypeParametersProvider = mmsMessageTypeParametersProvider;
    this.rcsMessageTypeParametersProvider = rcsMessageTypeParametersProvider;
  }

  @Override
  public Map<MessageType, MessageTypeConfig> get() {
    // Each get resolves all four providers in call, sms, mms, rcs order, so whether the configs
    // are shared or new depends on those providers' bindings.
    MessageTypeConfig callParameters = callMessageTypeParametersProvider.get();
    MessageTypeConfig smsParameters = smsMessageTypeParametersProvider.get();
    MessageTypeConfig mmsParameters = mmsMessageTypeParametersProvider.get();
    MessageTypeConfig rcsParameters = rcsMessageTypeParametersProvider.get();
    // The configs are passed in the same positional order as the MessageTypeConfigMap constructor
    // parameters, which is what pairs each config with its MessageType key. Each get returns a
    // new, mutable HashMap with those four keys.
    MessageTypeConfigMap map = new MessageTypeConfigMap(module, callParameters, smsParameters,
        mmsParameters, rcsParameters);
    // The check covers the map, not its values. HashMap accepts null values, so a null config from
    // a provider would be stored as it is.
    CoreUtils.checkNotNull(map, "Cannot return null from a non-@Nullable @Provides method");
    return map;
  }
}
