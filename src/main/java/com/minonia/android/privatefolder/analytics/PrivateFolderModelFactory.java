package com.minonia.android.privatefolder.analytics;

import com.minonia.android.analytics.AnalyticsService;
import com.minonia.android.logging.Logger;

/**
 * Each get() resolves both providers and builds a new PrivateFolderAnalytics. The constructor
 * resolves nothing.
 */
public final class PrivateFolderModelFactory implements dagger.internal.Factory {
  private final javax.inject.Provider<AnalyticsService> clientProvider;

  private final javax.inject.Provider<Logger> loggerProvider;

  public PrivateFolderModelFactory(javax.inject.Provider<AnalyticsService> clientProvider,
      javax.inject.Provider<Logger> loggerProvider) {
    this.clientProvider = clientProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public Object get() {
    return new PrivateFolderAnalytics(this.clientProvider.get(), this.loggerProvider.get());
  }
}
