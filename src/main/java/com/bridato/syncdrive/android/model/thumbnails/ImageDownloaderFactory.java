/*
 * Builds HttpImageDownloader instances, giving every downloader it creates the same transport,
 * configuration, cache and network collaborators. A plain URL yields a downloader with no token
 * provider. A media image yields one whose token provider comes from a TokenProviderWrapper model,
 * or no provider when the model is null. Any other model type is logged and rejected with a
 * RuntimeException.
 */
package com.bridato.syncdrive.android.model.thumbnails;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.transport.http.RequestBuilder;
import com.bridato.syncdrive.android.model.transport.request.RequestFactory;
import com.bridato.syncdrive.android.model.util.WifiStatusProvider;
import com.minonia.android.logging.Logger;
import com.minonia.android.network.NetworkManager;
import com.minonia.syncdrive.android.image.fetcher.ImageFetcher;
import com.minonia.syncdrive.android.image.fetcher.ImageRetrieverFactory;
import com.minonia.syncdrive.android.image.cache.MediaImage;

import app.cache.Cache;

import javax.inject.Provider;

/**
 * A Factory for creating instances of {@link HttpImageDownloader}.
 */
public class ImageDownloaderFactory implements ImageRetrieverFactory {
    private final Logger logger;
    private final RequestFactory transportFactory;
    private final ApiConfigManager apiConfigManager;
    private final RequestBuilder requestBuilder;
    private final Cache cache;
    private final NetworkManager httpExecutor;
    private final WifiStatusProvider networkStatus;

    public ImageDownloaderFactory(final Logger logger, final RequestFactory transportFactory, final ApiConfigManager apiConfigManager,
            final RequestBuilder requestBuilder, final Cache cache, final WifiStatusProvider networkStatus, final NetworkManager NetworkManager) {
        this.logger = logger;
        this.transportFactory = transportFactory;
        this.apiConfigManager = apiConfigManager;
        this.requestBuilder = requestBuilder;
        this.cache = cache;
        this.networkStatus = networkStatus;
        this.httpExecutor = NetworkManager;
    }

    /**
     * Whether tokenProvider is null later decides the downloader's service id and whether it sets
     * a token.
     */
    private HttpImageDownloader createDownloader(final String imageUrl, final boolean cacheEnabled, final Provider<String> tokenProvider) {
        return new HttpImageDownloader(logger, transportFactory, apiConfigManager, requestBuilder, tokenProvider, cache, imageUrl, networkStatus,
                                httpExecutor, cacheEnabled);
    }

    @Override
    public ImageFetcher createForUrl(final String imageUrl, final boolean cacheEnabled) {
        // Passes null as the token provider, so the downloader uses the no-token service id and
        // sets no token.
        return createDownloader(imageUrl, cacheEnabled, null);
    }

    /**
     * The media image's shouldExcludeCloudHeaders result is passed in as the downloader's
     * cacheEnabled flag.
     */
    @Override
    public <T extends MediaImage<?>> ImageFetcher createForMediaImage(final T mediaImage) {
        Object retrievalObject = mediaImage.getModel();
        Provider<String> tokenProvider = null;

        if (retrievalObject == null) {
            return createDownloader(mediaImage.getUrl(), mediaImage.shouldExcludeCloudHeaders(), tokenProvider);

        } else if(retrievalObject instanceof TokenProviderWrapper) {
            TokenProviderWrapper tokenProviderWrapper = (TokenProviderWrapper) retrievalObject;
            tokenProvider = tokenProviderWrapper.getTokenProvider();
            return createDownloader(mediaImage.getUrl(), mediaImage.shouldExcludeCloudHeaders(), tokenProvider);

        } else {
            // Logs the rejected image's toString before throwing, so the failing model can be
            // identified from the log.
            logger.error("d", "The connection provided in the MediaImage should be of the type: Provider<OkHttpClient>: %s", mediaImage.toString());
            throw new RuntimeException(new StringBuilder().append("The connection provided in the MediaImage should be of the type: Provider<OkHttpClient>: ")
                    .append(mediaImage.toString()).toString());
        }

    }
}
