package com.minonia.android.analytics.service.localytics;

import java.util.Objects;

/**
 * Hands on the provider's MessagePayload, one lookup per call.
 */
public final class ProvideMessagePayloadFactory implements dagger.internal.Factory {

  private final LocalyticsModule module;

  private final javax.inject.Provider<MessagePayload> messagePayloadProvider;

  public ProvideMessagePayloadFactory(
      LocalyticsModule module, javax.inject.Provider<MessagePayload> messagePayloadProvider) {
    this.module = module;
    this.messagePayloadProvider = messagePayloadProvider;
  }

  @Override
  public MessagePayload get() {
    MessagePayload messagePayload = messagePayloadProvider.get();
    // A null payload is rejected with NullPointerException.
    Objects.requireNonNull(messagePayload, "Cannot return null from a non-@Nullable @Provides method");
    return messagePayload;
  }
}
