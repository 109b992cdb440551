package com.minonia.android.di;

import com.minonia.android.snc.SncClientConfig;

public final class SncFactory implements e.b.d_2 {
  private final DiModule module;

  private final javax.inject.Provider<SncClientConfig> sncClientProvider;

  public SncFactory(DiModule module, javax.inject.Provider<SncClientConfig> sncClientProvider) {
    this.module = module;
    this.sncClientProvider = sncClientProvider;
  }

  @Override
  public Object get() {
    DiModule module = this.module;
    // Resolved before the module check, so the client config is built even when module is null.
    SncClientConfig snc = sncClientProvider.get();
    if (module == null) {
      throw null;
    }
    d.i.b.a.a.d(snc, "Cannot return null from a non-@Nullable @Provides method");
    return snc;
  }
}
