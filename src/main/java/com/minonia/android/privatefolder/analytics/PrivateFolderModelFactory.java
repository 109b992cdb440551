/*
 * Supplies PrivateFolderAnalytics objects for injection. Each get() resolves the analytics service
 * and logger providers and builds a new instance from them.
 */
package com.minonia.android.privatefolder.analytics;

import com.minonia.android.analytics.AnalyticsService;
import com.minonia.android.logging.Logger;

public final class PrivateFolderModelFactory implements dagger.internal.Factory {
  private final javax.inject.Provider<AnalyticsService> analyticsServiceProvider;

  private final javax.inject.Provider<Logger> loggerProvider;

  public PrivateFolderModelFactory(javax.inject.Provider<AnalyticsService> analyticsServiceProvider,
      javax.inject.Provider<Logger> loggerProvider) {
    this.analyticsServiceProvider = analyticsServiceProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public Object get() {
    // The raw Factory type makes this return Object, so injection sites must cast it to
    // PrivateFolderAnalytics.
    return new PrivateFolderAnalytics(this.analyticsServiceProvider.get(), this.loggerProvider.get());
  }
}
