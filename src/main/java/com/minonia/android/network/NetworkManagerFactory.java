package com.minonia.android.network;

import com.minonia.android.network.common.Logger;

public final class NetworkManagerFactory implements e.b.d_2 {
  private final f.a.a<Logger> loggerProvider;

  private final f.a.a<NetworkBuildServices> networkBuildServicesProvider;

  private final f.a.a<OkHttpClientServices> okHttpClientServicesProvider;

  private final f.a.a<RetrofitServices> retrofitServicesProvider;

  private final f.a.a<RetrofitApiServices> retrofitApiServicesProvider;

  public NetworkManagerFactory(
      f.a.a<Logger> loggerProvider,
      f.a.a<NetworkBuildServices> networkBuildServicesProvider,
      f.a.a<OkHttpClientServices> okHttpClientServicesProvider,
      f.a.a<RetrofitServices> retrofitServicesProvider,
      f.a.a<RetrofitApiServices> retrofitApiServicesProvider) {
    this.loggerProvider = loggerProvider;
    this.networkBuildServicesProvider = networkBuildServicesProvider;
    this.okHttpClientServicesProvider = okHttpClientServicesProvider;
    this.retrofitServicesProvider = retrofitServicesProvider;
    this.retrofitApiServicesProvider = retrofitApiServicesProvider;
  }

  @Override
  public NetworkManager get() {
    // Each call creates a new NetworkManager from whatever the five fields return at that moment.
    // The static lock in NetworkManager is still shared by every instance made here.
    return new NetworkManager(
      loggerProvider.get(), 
      networkBuildServicesProvider.get(), 
      okHttpClientServicesProvider.get(), 
      retrofitServicesProvider.get(), 
      retrofitApiServicesProvider.get()
    );
  }
}
