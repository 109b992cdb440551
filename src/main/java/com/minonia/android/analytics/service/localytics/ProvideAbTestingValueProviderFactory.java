package com.minonia.android.analytics.service.localytics;

import java.util.Objects;

/**
 * Hands on whatever the provider yields, without adding to it or caching it.
 */
public final class ProvideAbTestingValueProviderFactory implements dagger.internal.Factory {

  private final LocalyticsModule module;

  private final javax.inject.Provider<AbTestingValueProvider> providerProvider;

  public ProvideAbTestingValueProviderFactory(
      LocalyticsModule module, javax.inject.Provider<AbTestingValueProvider> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  @Override
  public AbTestingValueProvider get() {
    AbTestingValueProvider abTestingValueProvider = providerProvider.get();
    // A null from the provider throws NullPointerException here instead of being returned.
    Objects.requireNonNull(abTestingValueProvider, "Cannot return null from a non-@Nullable @Provides method");
    return abTestingValueProvider;
  }
}
