/*
 * Produces the AssetManager of the provided Context, reading it through getAssets() on each get()
 * call once the module is known to be set.
 */
package com.minonia.android.di;

import android.content.Context;
import android.content.res.AssetManager;

public final class AssetManagerFactory implements dagger.internal.Factory {
  private final DiModule module;

  private final javax.inject.Provider<Context> contextProvider;

  public AssetManagerFactory(DiModule module, javax.inject.Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public Object get() {
    Context context = contextProvider.get();
    if (module == null) {
      throw null;
    }
    AssetManager assetManager = context.getAssets();
    // A null from getAssets() ends here as a NullPointerException with this message.
    dagger.internal.Preconditions.checkNotNull(assetManager, "Cannot return null from a non-@Nullable @Provides method");
    return assetManager;
  }
}
