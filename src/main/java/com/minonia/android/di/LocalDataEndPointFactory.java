/*
 * Exposes the LocalDataEndPointImpl produced by its provider as this factory's result, so callers
 * receive that implementation class unchanged after the module and null checks.
 */
package com.minonia.android.di;

import com.bridato.syncdrive.android.model.datalayer.gui.endpoints.impl.LocalDataEndPointImpl;

public final class LocalDataEndPointFactory implements dagger.internal.Factory {
  private final DiModule module;

  private final javax.inject.Provider<LocalDataEndPointImpl> localDataEndPointProvider;

  public LocalDataEndPointFactory(DiModule module,
      javax.inject.Provider<LocalDataEndPointImpl> localDataEndPointProvider) {
    this.module = module;
    this.localDataEndPointProvider = localDataEndPointProvider;
  }

  @Override
  public Object get() {
    // Obtained before the module is checked, so a null module still costs one provider call.
    LocalDataEndPointImpl localDataEndPoint = localDataEndPointProvider.get();
    if (module == null) {
      throw null;
    }
    dagger.internal.Preconditions.checkNotNull(localDataEndPoint, "Cannot return null from a non-@Nullable @Provides method");
    return localDataEndPoint;
  }
}
