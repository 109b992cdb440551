package com.minonia.android.privatefolder.analytics;

import android.content.SharedPreferences;

import com.minonia.android.logging.Logger;

public final class PrivateFolderStoreFactory implements e.b.d_2 {
  private final f.a.a<SharedPreferences> preferencesProvider;

  private final f.a.a<PrivateFolderAnalytics> configProvider;

  private final f.a.a<Logger> loggerProvider;

  public PrivateFolderStoreFactory(f.a.a<SharedPreferences> preferencesProvider,
      f.a.a<PrivateFolderAnalytics> configProvider, f.a.a<Logger> loggerProvider) {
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
