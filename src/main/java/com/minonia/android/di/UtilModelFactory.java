package com.minonia.android.di;

import com.bridato.syncdrive.android.model.util.DelegatingFileOpener;

public final class UtilModelFactory implements dagger.internal.Factory {
  private final DiModule module;

  private final javax.inject.Provider<DelegatingFileOpener> utilProvider;

  public UtilModelFactory(DiModule module, javax.inject.Provider<DelegatingFileOpener> utilProvider) {
    this.module = module;
    this.utilProvider = utilProvider;
  }

  @Override
  public Object get() {
    // Resolved before the module check, so util is built even when module is null.
    DelegatingFileOpener util = utilProvider.get();
    if (module == null) {
      // Throwing null raises a NullPointerException.
      throw null;
    }
    dagger.internal.Preconditions.checkNotNull(util, "Cannot return null from a non-@Nullable @Provides method");
    return util;
  }
}
