package com.minonia.android.analytics.service.localytics;

import java.util.Objects;

/**
 * Hands on the provider's campaign service on each call.
 */
public final class ProvideLocalyticsCampaignServiceFactory implements dagger.internal.Factory {

  private final LocalyticsModule module;

  private final javax.inject.Provider<LocalyticsCampaignService> serviceProvider;

  public ProvideLocalyticsCampaignServiceFactory(
      LocalyticsModule module, javax.inject.Provider<LocalyticsCampaignService> serviceProvider) {
    this.module = module;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public LocalyticsCampaignService get() {
    LocalyticsCampaignService service = serviceProvider.get();
    // A null service throws NullPointerException here instead of reaching the caller.
    Objects.requireNonNull(service, "Cannot return null from a non-@Nullable @Provides method");
    return service;
  }
}
