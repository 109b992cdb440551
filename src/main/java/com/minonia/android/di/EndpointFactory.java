/*
 * Passes a RemoteDataEndPointImpl straight through from its provider, adding only a
 * CoreUtils.checkNotNull call with the non-@Nullable message. Which instance is returned, shared
 * or new, depends entirely on that provider's binding.
 */
package com.minonia.android.di;

import app.core.util.CoreUtils;
import com.bridato.syncdrive.android.model.datalayer.gui.endpoints.impl.RemoteDataEndPointImpl;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class EndpointFactory implements Factory<RemoteDataEndPointImpl> {
  private final DiModule module;

  private final Provider<RemoteDataEndPointImpl> remoteDataEndPointImplProvider;

  public EndpointFactory(DiModule module, Provider<RemoteDataEndPointImpl> remoteDataEndPointImplProvider) {
    this.module = module;
    this.remoteDataEndPointImplProvider = remoteDataEndPointImplProvider;
  }

  @Override
  public RemoteDataEndPointImpl get() {
    RemoteDataEndPointImpl endPoint = remoteDataEndPointImplProvider.get();
    CoreUtils.checkNotNull(endPoint, "Cannot return null from a non-@Nullable @Provides method");
    return endPoint;
  }
}
