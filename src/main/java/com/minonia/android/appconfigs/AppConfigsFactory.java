package com.minonia.android.appconfigs;

import android.content.Context;

/**
 * A creation factory for AppConfigs.
 */
public final class AppConfigsFactory implements e.b.d_2 {
  private final f.a.a<Context> contextProvider;

  public AppConfigsFactory(f.a.a<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AppConfigs get() {
    // Each call returns a new, empty AppConfigs.
    return new AppConfigs(contextProvider.get());
  }
}
