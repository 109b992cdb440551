package com.minonia.android.appconfigs;

import android.content.Context;

/**
 * A creation factory for AppConfigs.
 */
public final class AppConfigsFactory implements dagger.internal.Factory {
  private final javax.inject.Provider<Context> contextProvider;

  public AppConfigsFactory(javax.inject.Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AppConfigs get() {
    // Each call returns a new, empty AppConfigs.
    return new AppConfigs(contextProvider.get());
  }
}
