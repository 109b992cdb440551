/*
 * Supplies NetworkManager instances for dependency injection, pulling the logger and the four
 * ID-keyed maps from their providers and passing them to the manager's constructor.
 */
package com.minonia.android.network;

import com.minonia.android.network.common.Logger;

public final class NetworkManagerFactory implements dagger.internal.Factory {
  private final javax.inject.Provider<Logger> loggerProvider;

  private final javax.inject.Provider<NetworkBuildServices> networkBuildServicesProvider;

  /**
   * NetworkManager fills these three caches lazily, client first, then Retrofit, then API, with ID
   * masks that keep 8, 16 and 24 high bits in turn.
   */
  private final javax.inject.Provider<OkHttpClientServices> okHttpClientServicesProvider;

  private final javax.inject.Provider<RetrofitServices> retrofitServicesProvider;

  private final javax.inject.Provider<RetrofitApiServices> retrofitApiServicesProvider;

  public NetworkManagerFactory(
      javax.inject.Provider<Logger> loggerProvider,
      javax.inject.Provider<NetworkBuildServices> networkBuildServicesProvider,
      javax.inject.Provider<OkHttpClientServices> okHttpClientServicesProvider,
      javax.inject.Provider<RetrofitServices> retrofitServicesProvider,
      javax.inject.Provider<RetrofitApiServices> retrofitApiServicesProvider) {
    this.loggerProvider = loggerProvider;
    this.networkBuildServicesProvider = networkBuildServicesProvider;
    this.okHttpClientServicesProvider = okHttpClientServicesProvider;
    this.retrofitServicesProvider = retrofitServicesProvider;
    this.retrofitApiServicesProvider = retrofitApiServicesProvider;
  }

  @Override
  public NetworkManager get() {
    // Every provider is queried on each call, so two managers share maps only if the injection
    // setup scopes them; argument order must match the constructor's parameter order.
    return new NetworkManager(
      loggerProvider.get(), 
      networkBuildServicesProvider.get(), 
      okHttpClientServicesProvider.get(), 
      retrofitServicesProvider.get(), 
      retrofitApiServicesProvider.get()
    );
  }
}
