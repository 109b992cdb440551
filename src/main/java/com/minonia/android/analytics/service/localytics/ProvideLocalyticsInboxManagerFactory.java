package com.minonia.android.analytics.service.localytics;

import java.util.Objects;

/**
 * Passes the provider's inbox manager through unchanged.
 */
public final class ProvideLocalyticsInboxManagerFactory implements dagger.internal.Factory {

  private final LocalyticsModule module;

  private final javax.inject.Provider<LocalyticsInboxManager> inboxManagerProvider;

  public ProvideLocalyticsInboxManagerFactory(
      LocalyticsModule module, javax.inject.Provider<LocalyticsInboxManager> inboxManagerProvider) {
    this.module = module;
    this.inboxManagerProvider = inboxManagerProvider;
  }

  @Override
  public LocalyticsInboxManager get() {
    LocalyticsInboxManager inboxManager = inboxManagerProvider.get();
    // Null is rejected with NullPointerException rather than returned.
    Objects.requireNonNull(inboxManager, "Cannot return null from a non-@Nullable @Provides method");
    return inboxManager;
  }
}
