package com.minonia.android.analytics.service.localytics;

import android.content.SharedPreferences;

import java.util.Objects;

/**
 * Takes the preferences from the service on every call, not from the module.
 */
public final class ProvideSharedPreferencesFactory implements dagger.internal.Factory {

  private final LocalyticsModule module;

  private final javax.inject.Provider<LocalyticsService> serviceProvider;

  public ProvideSharedPreferencesFactory(
      LocalyticsModule module, javax.inject.Provider<LocalyticsService> serviceProvider) {
    this.module = module;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public SharedPreferences get() {
    LocalyticsService service = serviceProvider.get();
    SharedPreferences preferences = service.getPreferences();
    // Only the preferences are null-checked. A null value throws NullPointerException here.
    Objects.requireNonNull(preferences, "Cannot return null from a non-@Nullable @Provides method");
    return preferences;
  }
}
