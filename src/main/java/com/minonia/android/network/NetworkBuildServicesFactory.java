/*
 * Supplies NetworkBuildServices instances for dependency injection, passing each one the Logger
 * taken from the injected provider.
 */
package com.minonia.android.network;

import com.minonia.android.network.common.Logger;

public final class NetworkBuildServicesFactory implements dagger.internal.Factory {
  private final javax.inject.Provider<Logger> loggerProvider;

  public NetworkBuildServicesFactory(
      javax.inject.Provider<Logger> loggerProvider
  ) {
    this.loggerProvider = loggerProvider;
  }

  @Override
  public NetworkBuildServices get() {
    // Each call makes a new, empty registry, so build services registered on one result are not
    // seen by another.
    return new NetworkBuildServices(
      loggerProvider.get()
    );
  }
}
