/*
 * Supplies the DefaultFileOpener produced by its provider as the factory result, failing with a
 * NullPointerException if the module or the provided value is null.
 */
package com.minonia.android.di;

import com.bridato.syncdrive.android.model.util.DefaultFileOpener;

public final class UtilityFactory implements dagger.internal.Factory {
  private final DiModule module;

  private final javax.inject.Provider<DefaultFileOpener> defaultFileOpenerProvider;

  public UtilityFactory(DiModule module, javax.inject.Provider<DefaultFileOpener> defaultFileOpenerProvider) {
    this.module = module;
    this.defaultFileOpenerProvider = defaultFileOpenerProvider;
  }

  @Override
  public Object get() {
    // Resolved before the module check, so defaultFileOpener is built even when module is null.
    DefaultFileOpener defaultFileOpener = defaultFileOpenerProvider.get();
    if (module == null) {
      throw null;
    }
    // The message states the @Provides contract: a null value is rejected here rather than passed
    // to the injection site.
    dagger.internal.Preconditions.checkNotNull(defaultFileOpener, "Cannot return null from a non-@Nullable @Provides method");
    return defaultFileOpener;
  }
}
