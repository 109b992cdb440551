/*
 * Supplies OkHttpClientServices for dependency injection, giving each new client cache the Logger
 * from the injected provider.
 */
package com.minonia.android.network;

import com.minonia.android.network.common.Logger;

public final class OkHttpClientServicesFactory implements dagger.internal.Factory {
  private final javax.inject.Provider<Logger> loggerProvider;

  public OkHttpClientServicesFactory(
      javax.inject.Provider<Logger> loggerProvider
  ) {
    this.loggerProvider = loggerProvider;
  }

  @Override
  public OkHttpClientServices get() {
    // The result keys clients by the top 8 ID bits, so 0x01020304 is stored as 0x01000000.
    return new OkHttpClientServices(
      loggerProvider.get()
    );
  }
}
