package com.minonia.android.analytics.service.localytics;

import java.util.Objects;

/**
 * Hands on whatever the provider yields, without adding to it or caching it.
 */
public final class ProvideAbTestingValueProviderFactory implements dagger.internal.Factory {

  private final LocalyticsModule module;

  private final javax.inject.Provider<AbTestingValueProvider> abTestingValueProviderProvider;

  public ProvideAbTestingValueProviderFactory(
      LocalyticsModule module, javax.inject.Provider<AbTestingValueProvider> abTestingValueProviderProvider) {
    this.module = module;
    this.abTestingValueProviderProvider = abTestingValueProviderProvider;
  }

  @Override
  public AbTestingValueProvider get() {
    AbTestingValueProvider abTestingValueProvider = abTestingValueProviderProvider.get();
    // A null from the provider throws NullPointerException here instead of being returned.
    Objects.requireNonNull(abTestingValueProvider, "Cannot return null from a non-@Nullable @Provides method");
    return abTestingValueProvider;
  }
}
