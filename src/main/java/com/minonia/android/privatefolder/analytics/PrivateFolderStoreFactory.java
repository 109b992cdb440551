package com.minonia.android.privatefolder.analytics;

import android.content.SharedPreferences;

import com.minonia.android.logging.Logger;

public final class PrivateFolderStoreFactory implements dagger.internal.Factory {
  private final javax.inject.Provider<SharedPreferences> preferencesProvider;

  private final javax.inject.Provider<PrivateFolderAnalytics> configProvider;

  private final javax.inject.Provider<Logger> loggerProvider;

  public PrivateFolderStoreFactory(javax.inject.Provider<SharedPreferences> preferencesProvider,
      javax.inject.Provider<PrivateFolderAnalytics> configProvider, javax.inject.Provider<Logger> loggerProvider) {
    this.preferencesProvider = preferencesProvider;
    this.configProvider = configProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public Object get() {
    // The field named configProvider supplies the PrivateFolderAnalytics argument. Every call
    // resolves all three providers and returns a new instance.
    return new PrivateFolderDropOffRateAnalytics(this.preferencesProvider.get(), this.configProvider.get(), this.loggerProvider.get());
  }
}
