/*
 * Builds a new ConnectivityState on each get() call from five injected providers: context, logger,
 * connectivity manager, looper and network manager.
 */
package com.bridato.syncdrive.android.model.util.listeners;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.minonia.android.logging.Logger;
import com.minonia.android.network.NetworkManager;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Implements the raw Factory type, so get() returns Object and callers must cast the result to
 * ConnectivityState.
 */
public final class ConnectivityStateFactory implements Factory {

  private final Provider<Context> contextProvider;

  private final Provider<Logger> loggerProvider;

  private final Provider<ConnectivityManager> connectivityManagerProvider;

  private final Provider<Looper> looperProvider;

  private final Provider<NetworkManager> networkProvider;

  public ConnectivityStateFactory(Provider<Context> contextProvider,
      Provider<Logger> loggerProvider,
      Provider<ConnectivityManager> connectivityManagerProvider,
      Provider<Looper> looperProvider,
      Provider<NetworkManager> networkProvider) {
    this.contextProvider = contextProvider;
    this.loggerProvider = loggerProvider;
    this.connectivityManagerProvider = connectivityManagerProvider;
    this.looperProvider = looperProvider;
    this.networkProvider = networkProvider;
  }

  /**
   * Each call resolves every provider once, in constructor parameter order, so results share a
   * dependency only if that provider itself returns a shared instance.
   */
  @Override
  public Object get() {
    return new ConnectivityState(
        contextProvider.get(),
        loggerProvider.get(),
        connectivityManagerProvider.get(),
        looperProvider.get(),
        networkProvider.get());
  }
}
