/*
 * Supplies PrivateFolderDropOffRateAnalytics objects for injection, built from shared preferences,
 * a PrivateFolderAnalytics instance and a logger.
 */
package com.minonia.android.privatefolder.analytics;

import android.content.SharedPreferences;

import com.minonia.android.logging.Logger;

/**
 * The raw Factory type makes get() yield Object, so callers must cast it to
 * PrivateFolderDropOffRateAnalytics.
 */
public final class PrivateFolderStoreFactory implements dagger.internal.Factory {
  private final javax.inject.Provider<SharedPreferences> preferencesProvider;

  private final javax.inject.Provider<PrivateFolderAnalytics> privateFolderAnalyticsProvider;

  private final javax.inject.Provider<Logger> loggerProvider;

  /**
   * The constructor only stores the providers. A provider that fails does so when get() is called,
   * not here.
   */
  public PrivateFolderStoreFactory(javax.inject.Provider<SharedPreferences> preferencesProvider,
      javax.inject.Provider<PrivateFolderAnalytics> privateFolderAnalyticsProvider, javax.inject.Provider<Logger> loggerProvider) {
    this.preferencesProvider = preferencesProvider;
    this.privateFolderAnalyticsProvider = privateFolderAnalyticsProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public Object get() {
    // Every call resolves all three providers and returns a new instance.
    return new PrivateFolderDropOffRateAnalytics(this.preferencesProvider.get(), this.privateFolderAnalyticsProvider.get(), this.loggerProvider.get());
  }
}
