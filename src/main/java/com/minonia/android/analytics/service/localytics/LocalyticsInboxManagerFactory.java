package com.minonia.android.analytics.service.localytics;

import com.minonia.android.logging.Logger;

/**
 * Builds a new LocalyticsInboxManager on every get(). Nothing is cached, so each caller gets its
 * own campaign list.
 */
public final class LocalyticsInboxManagerFactory implements dagger.internal.Factory {

  private final javax.inject.Provider<Logger> loggerProvider;

  private final javax.inject.Provider<AbTestingCampaignProcessor> campaignProcessorProvider;

  private final javax.inject.Provider<LocalyticsCampaignManager> campaignManagerProvider;

  public LocalyticsInboxManagerFactory(
      javax.inject.Provider<Logger> loggerProvider,
      javax.inject.Provider<AbTestingCampaignProcessor> campaignProcessorProvider,
      javax.inject.Provider<LocalyticsCampaignManager> campaignManagerProvider) {
    this.loggerProvider = loggerProvider;
    this.campaignProcessorProvider = campaignProcessorProvider;
    this.campaignManagerProvider = campaignManagerProvider;
  }

  @Override
  public LocalyticsInboxManager get() {
    // Each provider is queried once per call.
    return new LocalyticsInboxManager(loggerProvider.get(), campaignProcessorProvider.get(), campaignManagerProvider.get());
  }
}
