package com.minonia.android.di;

import com.bridato.syncdrive.android.model.util.DefaultFileOpener;

public final class UtilityFactory implements dagger.internal.Factory {
  private final DiModule module;

  private final javax.inject.Provider<DefaultFileOpener> utilProvider;

  public UtilityFactory(DiModule module, javax.inject.Provider<DefaultFileOpener> utilProvider) {
    this.module = module;
    this.utilProvider = utilProvider;
  }

  @Override
  public Object get() {
    // Resolved before the module check, so util is built even when module is null.
    DefaultFileOpener util = utilProvider.get();
    if (module == null) {
      throw null;
    }
    dagger.internal.Preconditions.checkNotNull(util, "Cannot return null from a non-@Nullable @Provides method");
    return util;
  }
}
