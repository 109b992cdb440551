package com.bridato.syncdrive.android.model.thumbnails;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.transport.http.RequestBuilder;
import com.bridato.syncdrive.android.model.transport.request.RequestFactory;
import com.bridato.syncdrive.android.model.util.WifiStatusProvider;
import com.minonia.android.logging.Logger;
import com.minonia.android.network.NetworkManager;

import dagger.internal.Factory;
import app.cache.Cache;

import javax.inject.Provider;

/**
 * Dagger factory: each get() builds a new ImageDownloaderFactory. Every dependency is pulled from
 * its provider at that moment, so scoping is set by the providers, not here.
 */
public final class ImageDownloaderFactoryFactory implements Factory<ImageDownloaderFactory> {
  private final Provider<Logger> loggerProvider;

  private final Provider<RequestFactory> transportFactoryProvider;

  private final Provider<ApiConfigManager> apiConfigManagerProvider;

  private final Provider<RequestBuilder> connectionProviderProvider;

  private final Provider<Cache> responseDecoderProvider;

  private final Provider<WifiStatusProvider> networkStatusProvider;

  private final Provider<NetworkManager> httpExecutorProvider;

  public ImageDownloaderFactoryFactory(
      Provider<Logger> loggerProvider,
      Provider<RequestFactory> transportFactoryProvider,
      Provider<ApiConfigManager> apiConfigManagerProvider,
      Provider<RequestBuilder> connectionProviderProvider,
      Provider<Cache> responseDecoderProvider,
      Provider<WifiStatusProvider> networkStatusProvider,
      Provider<NetworkManager> httpExecutorProvider) {
    this.loggerProvider = loggerProvider;
    this.transportFactoryProvider = transportFactoryProvider;
    this.apiConfigManagerProvider = apiConfigManagerProvider;
    this.connectionProviderProvider = connectionProviderProvider;
    this.responseDecoderProvider = responseDecoderProvider;
    this.networkStatusProvider = networkStatusProvider;
    this.httpExecutorProvider = httpExecutorProvider;
  }

  @Override
  public ImageDownloaderFactory get() {
    // Providers are resolved on every call to get(), not once in the constructor, so two calls may
    // hand different instances to the two factories.
    return new ImageDownloaderFactory(
        loggerProvider.get(),
        transportFactoryProvider.get(),
        apiConfigManagerProvider.get(),
        connectionProviderProvider.get(),
        responseDecoderProvider.get(),
        networkStatusProvider.get(),
        httpExecutorProvider.get());
  }
}
