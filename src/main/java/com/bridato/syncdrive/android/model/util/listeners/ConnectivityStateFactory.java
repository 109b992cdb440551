package com.bridato.syncdrive.android.model.util.listeners;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.minonia.android.logging.Logger;
import com.minonia.android.network.NetworkManager;

import e.b.d_2;
import f.a.a;

/**
 * Builds ConnectivityState from five stored providers. None of them is resolved when the factory
 * is constructed, only when get() runs.
 */
public final class ConnectivityStateFactory implements d_2 {

  private final a<Context> contextProvider;

  private final a<Logger> loggerProvider;

  private final a<ConnectivityManager> connectivityManagerProvider;

  private final a<Looper> looperProvider;

  private final a<NetworkManager> networkProvider;

  public ConnectivityStateFactory(a<Context> contextProvider,
      a<Logger> loggerProvider,
      a<ConnectivityManager> connectivityManagerProvider,
      a<Looper> looperProvider,
      a<NetworkManager> networkProvider) {
    this.contextProvider = contextProvider;
    this.loggerProvider = loggerProvider;
    this.connectivityManagerProvider = connectivityManagerProvider;
    this.looperProvider = looperProvider;
    this.networkProvider = networkProvider;
  }

  @Override
  public Object get() {
    // Each call resolves every provider once, in the order ConnectivityState's constructor takes
    // them, and returns a new instance.
    return new ConnectivityState(
        contextProvider.get(),
        loggerProvider.get(),
        connectivityManagerProvider.get(),
        looperProvider.get(),
        networkProvider.get());
  }
}
