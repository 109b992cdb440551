/*
 * Supplies RetrofitServices for dependency injection, giving each new Retrofit cache the Logger
 * from the injected provider.
 */
package com.minonia.android.network;

import com.minonia.android.network.common.Logger;

public final class RetrofitServicesFactory implements dagger.internal.Factory {
  private final javax.inject.Provider<Logger> loggerProvider;

  public RetrofitServicesFactory(
      javax.inject.Provider<Logger> loggerProvider
  ) {
    this.loggerProvider = loggerProvider;
  }

  @Override
  public RetrofitServices get() {
    // Keys use the top 16 ID bits, so 0x01020304 is stored as 0x01020000.
    return new RetrofitServices(
      loggerProvider.get()
    );
  }
}
