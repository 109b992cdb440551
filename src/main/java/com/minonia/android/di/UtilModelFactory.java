/*
 * Returns the DelegatingFileOpener from its provider unchanged, so this factory only orders the
 * provider call, the module check and a non-null check before returning.
 */
package com.minonia.android.di;

import com.bridato.syncdrive.android.model.util.DelegatingFileOpener;

public final class UtilModelFactory implements dagger.internal.Factory {
  private final DiModule module;

  private final javax.inject.Provider<DelegatingFileOpener> delegatingFileOpenerProvider;

  public UtilModelFactory(DiModule module, javax.inject.Provider<DelegatingFileOpener> delegatingFileOpenerProvider) {
    this.module = module;
    this.delegatingFileOpenerProvider = delegatingFileOpenerProvider;
  }

  @Override
  public Object get() {
    // Resolved before the module check, so delegatingFileOpener is built even when module is null.
    DelegatingFileOpener delegatingFileOpener = delegatingFileOpenerProvider.get();
    if (module == null) {
      throw null;
    }
    // A null from the provider becomes a NullPointerException with this message rather than being
    // injected.
    dagger.internal.Preconditions.checkNotNull(delegatingFileOpener, "Cannot return null from a non-@Nullable @Provides method");
    return delegatingFileOpener;
  }
}
