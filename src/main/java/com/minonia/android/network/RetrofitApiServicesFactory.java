/*
 * Supplies RetrofitApiServices for dependency injection, giving each new API cache the Logger from
 * the injected provider.
 */
package com.minonia.android.network;

import com.minonia.android.network.common.Logger;

public final class RetrofitApiServicesFactory implements dagger.internal.Factory {
  private final javax.inject.Provider<Logger> loggerProvider;

  public RetrofitApiServicesFactory(
      javax.inject.Provider<Logger> loggerProvider
  ) {
    this.loggerProvider = loggerProvider;
  }

  @Override
  public RetrofitApiServices get() {
    // The result keys APIs by the top 24 ID bits, so 0x01020304 is stored as 0x01020300.
    return new RetrofitApiServices(
      loggerProvider.get()
    );
  }
}
