package com.minonia.android.analytics.service.localytics;

import java.util.Objects;

/**
 * Hands on the provider's LocalyticsService, checked for null.
 */
public final class ProvideLocalyticsServiceFactory implements dagger.internal.Factory {

  private final LocalyticsModule module;

  private final javax.inject.Provider<LocalyticsService> serviceProvider;

  public ProvideLocalyticsServiceFactory(
      LocalyticsModule module, javax.inject.Provider<LocalyticsService> serviceProvider) {
    this.module = module;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public LocalyticsService get() {
    LocalyticsService service = serviceProvider.get();
    // NullPointerException is thrown if the provider returns null.
    Objects.requireNonNull(service, "Cannot return null from a non-@Nullable @Provides method");
    return service;
  }
}
