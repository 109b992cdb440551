/*
 * Returns the LocalDescriptionFactoryImpl built by its provider, unchanged. This class only orders
 * the provider call, the module check and the non-null check.
 */
package com.minonia.android.di;

import com.bridato.syncdrive.android.model.gui.description.local.LocalDescriptionFactoryImpl;

public final class LocalDescriptionFactory implements dagger.internal.Factory {
  private final DiModule module;

  private final javax.inject.Provider<LocalDescriptionFactoryImpl> localDescriptionProvider;

  public LocalDescriptionFactory(DiModule module,
      javax.inject.Provider<LocalDescriptionFactoryImpl> localDescriptionProvider) {
    this.module = module;
    this.localDescriptionProvider = localDescriptionProvider;
  }

  @Override
  public Object get() {
    LocalDescriptionFactoryImpl description = localDescriptionProvider.get();
    if (module == null) {
      throw null;
    }
    // A null from the provider becomes a NullPointerException carrying this message instead of
    // reaching the injection site.
    dagger.internal.Preconditions.checkNotNull(description, "Cannot return null from a non-@Nullable @Provides method");
    return description;
  }
}
