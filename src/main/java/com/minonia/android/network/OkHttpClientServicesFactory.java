package com.minonia.android.network;

import com.minonia.android.network.common.Logger;

public final class OkHttpClientServicesFactory implements e.b.d_2 {
  private final f.a.a<Logger> loggerProvider;

  public OkHttpClientServicesFactory(
      f.a.a<Logger> loggerProvider
  ) {
    this.loggerProvider = loggerProvider;
  }

  @Override
  public OkHttpClientServices get() {
    // Each call returns a new, empty client map with the logger fetched now.
    return new OkHttpClientServices(
      loggerProvider.get()
    );
  }
}
