/*
 * Builds NetworkCheck objects for the injection graph. create() only stores the Logger and
 * ConnectivityManager providers. Each get() reads a fresh value from both providers and passes
 * them to newInstance, which calls the NetworkCheck constructor, so every get() returns a new
 * NetworkCheck.
 */
package com.bridato.syncdrive.android.ui.nab.util;

import android.net.ConnectivityManager;

import com.minonia.android.logging.Logger;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NetworkCheck_Factory implements Factory<NetworkCheck> {
  private final Provider<Logger> logProvider;

  private final Provider<ConnectivityManager> connectivityManagerProvider;

  public NetworkCheck_Factory(
      Provider<Logger> logProvider, Provider<ConnectivityManager> connectivityManagerProvider) {
    this.logProvider = logProvider;
    this.connectivityManagerProvider = connectivityManagerProvider;
  }

  @Override
  public NetworkCheck get() {
    return newInstance(logProvider.get(), connectivityManagerProvider.get());
  }

  public static NetworkCheck_Factory create(
      Provider<Logger> logProvider, Provider<ConnectivityManager> connectivityManagerProvider) {
    return new NetworkCheck_Factory(logProvider, connectivityManagerProvider);
  }

  public static NetworkCheck newInstance(Logger log, ConnectivityManager connectivityManager) {
    return new NetworkCheck(log, connectivityManager);
  }
}
