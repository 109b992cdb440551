/*
 * Returns the SncClientConfig from its provider as is, rejecting a null module or a null config
 * with a NullPointerException.
 */
package com.minonia.android.di;

import com.minonia.android.snc.SncClientConfig;

public final class SncFactory implements dagger.internal.Factory {
  private final DiModule module;

  private final javax.inject.Provider<SncClientConfig> sncClientProvider;

  public SncFactory(DiModule module, javax.inject.Provider<SncClientConfig> sncClientProvider) {
    this.module = module;
    this.sncClientProvider = sncClientProvider;
  }

  @Override
  public Object get() {
    // The provider is consulted before the module check runs, so it is invoked even on the failing
    // path.
    SncClientConfig snc = sncClientProvider.get();
    if (module == null) {
      throw null;
    }
    dagger.internal.Preconditions.checkNotNull(snc, "Cannot return null from a non-@Nullable @Provides method");
    return snc;
  }
}
