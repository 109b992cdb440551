package com.minonia.android.analytics.service.localytics;

import java.util.Objects;

/**
 * Hands on the provider's session manager on every get(); nothing is cached here.
 */
public final class ProvideLocalyticsSessionManagerFactory implements dagger.internal.Factory {

  private final LocalyticsModule module;

  private final javax.inject.Provider<LocalyticsSessionManager> appSessionManagerProvider;

  public ProvideLocalyticsSessionManagerFactory(
      LocalyticsModule module, javax.inject.Provider<LocalyticsSessionManager> appSessionManagerProvider) {
    this.module = module;
    this.appSessionManagerProvider = appSessionManagerProvider;
  }

  @Override
  public LocalyticsSessionManager get() {
    LocalyticsSessionManager sessionManager = appSessionManagerProvider.get();
    // A null session manager fails here with NullPointerException.
    Objects.requireNonNull(sessionManager, "Cannot return null from a non-@Nullable @Provides method");
    return sessionManager;
  }
}
