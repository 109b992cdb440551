/*
 * Dagger factory that builds an ImageDownloaderFactory from seven injected providers.
 */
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

public final class ImageDownloaderFactoryFactory implements Factory<ImageDownloaderFactory> {
  private final Provider<Logger> loggerProvider;

  private final Provider<RequestFactory> requestFactoryProvider;

  private final Provider<ApiConfigManager> apiConfigManagerProvider;

  private final Provider<RequestBuilder> requestBuilderProvider;

  private final Provider<Cache> cacheProvider;

  private final Provider<WifiStatusProvider> wifiStatusProviderProvider;

  private final Provider<NetworkManager> networkManagerProvider;

  /**
   * Only stores the providers; none is resolved until get runs.
   */
  public ImageDownloaderFactoryFactory(
      Provider<Logger> loggerProvider,
      Provider<RequestFactory> requestFactoryProvider,
      Provider<ApiConfigManager> apiConfigManagerProvider,
      Provider<RequestBuilder> requestBuilderProvider,
      Provider<Cache> cacheProvider,
      Provider<WifiStatusProvider> wifiStatusProviderProvider,
      Provider<NetworkManager> networkManagerProvider) {
    this.loggerProvider = loggerProvider;
    this.requestFactoryProvider = requestFactoryProvider;
    this.apiConfigManagerProvider = apiConfigManagerProvider;
    this.requestBuilderProvider = requestBuilderProvider;
    this.cacheProvider = cacheProvider;
    this.wifiStatusProviderProvider = wifiStatusProviderProvider;
    this.networkManagerProvider = networkManagerProvider;
  }

  /**
   * Each call resolves every provider again and returns a new ImageDownloaderFactory, so whether
   * collaborators are shared depends on how the providers are scoped. The argument order must
   * match the ImageDownloaderFactory constructor: logger, request factory, config manager, request
   * builder, cache, wifi status and network manager.
   */
  @Override
  public ImageDownloaderFactory get() {
    return new ImageDownloaderFactory(
        loggerProvider.get(),
        requestFactoryProvider.get(),
        apiConfigManagerProvider.get(),
        requestBuilderProvider.get(),
        cacheProvider.get(),
        wifiStatusProviderProvider.get(),
        networkManagerProvider.get());
  }
}
