package com.bridato.syncdrive.android.model.thumbnails;

import android.text.TextUtils;

import com.bridato.syncdrive.android.model.ModelException;
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.transport.http.RequestBuilder;
import com.bridato.syncdrive.android.model.transport.request.Request;
import com.bridato.syncdrive.android.model.transport.request.RequestFactory;
import com.bridato.syncdrive.android.model.util.WifiStatusProvider;
import com.minonia.android.logging.Logger;
import com.minonia.android.network.NetworkManager;
import com.minonia.android.network.okhttp.OkHttpCall;
import com.minonia.syncdrive.android.image.fetcher.ImageFetcher;

import app.cache.Cache;

import java.io.IOException;
import java.io.InputStream;
import java.util.zip.GZIPInputStream;

import javax.inject.Provider;

import okhttp3.Response;

public class HttpImageDownloader implements ImageFetcher {
    public static final String TAG = ImageFetcher.class.getName();

    private final Logger logger;
    private final RequestFactory transportFactory;
    private final ApiConfigManager apiConfigManager;
    private final Provider<String> imageUrlProvider;
    private final RequestBuilder requestBuilder;
    private final String imageUrl;
    private final Cache cache;
    private final NetworkManager httpExecutor;
    private final WifiStatusProvider networkStatus;
    private final boolean cacheEnabled;
    /**
     * Written by cancel, possibly from another thread. loadStream reads it before creating the
     * call and again before executing it, so an earlier cancel makes loadStream return null
     * without sending anything.
     */
    volatile Boolean cancelled = false;

    /**
     * Replaced under this object's lock, first by the raw body and then by its gzip wrapper, so
     * close closes whichever stream is current.
     */
    InputStream responseStream;
    private Response response;
    /**
     * Volatile so that cancel, on another thread, sees the call that loadStream created.
     */
    private volatile OkHttpCall activeCall;

    public HttpImageDownloader(final Logger logger, final RequestFactory transportFactory, final ApiConfigManager apiConfigManager,
            final RequestBuilder requestBuilder, final Provider<String> imageUrlProvider, final Cache cache, final String imageUrl,
            final WifiStatusProvider networkStatus, final NetworkManager httpExecutor, final boolean cacheEnabled) {
        this.logger = logger;
        this.transportFactory = transportFactory;
        this.apiConfigManager = apiConfigManager;
        this.imageUrlProvider = imageUrlProvider;
        this.requestBuilder = requestBuilder;
        this.cache = cache;
        this.imageUrl = imageUrl;
        this.networkStatus = networkStatus;
        this.httpExecutor = httpExecutor;
        this.cacheEnabled = cacheEnabled;
    }

    /**
     * Stores the body stream and wraps it in GZIPInputStream only when Content-Encoding equals
     * gzip, ignoring case. A missing header or any other encoding, such as deflate, returns the
     * raw stream. The caller releases the stream through close.
     */
    private InputStream readResponseStream(final Response response) throws IOException {
        synchronized (this) {
            responseStream = response.body().byteStream();
        }

        boolean isGzippd = false;
        final String contentEncoding = response.header("Content-Encoding");
        if (!TextUtils.isEmpty(contentEncoding)) {
            if ("gzip".equalsIgnoreCase(contentEncoding)) {
                isGzippd = true;
            }
        }

        if (isGzippd) {
            synchronized (this) {
                responseStream = new GZIPInputStream(responseStream);
            }
        }
        return responseStream;
    }

    /**
     * If no call exists yet, only the flag is set and loadStream stops at its next check.
     * Otherwise the call is cancelled, unless it is already cancelled.
     */
    @Override public void cancel() {
        cancelled = true;
        if (activeCall != null && !activeCall.isCanceled()) {
            activeCall.cancel();
        }
    }
    /**
     * Returns null for a null URL, no connected network, cancellation, a response outside 200–299,
     * or a ModelException or IOException. Otherwise it returns the open body stream.
     */
    @Override
    public InputStream loadStream() {
        logger.debug(TAG, "The Image Url is: %s", imageUrl);

        if (imageUrl == null) {
            return null;
        }

        try {
            if (networkStatus.hasConnectedNetwork()) {
                // Releases any stream and response left from an earlier call on this instance
                // before they are replaced.
                close();
                Request request = transportFactory.createRequest(imageUrl);
                request.addHeader(apiConfigManager.getAcceptHeader(), "image/*");
                if (apiConfigManager.isHybridKeepAliveEnabled()) {
                    request.addHeader("nrp#hybrid_keep_alive", "true");
                }
                // a different service id is used when a token provider is present
                int serviceId;

                // The service id depends only on whether a token provider was given, not on
                // whether it yields a token. A null token simply sets no token.
                if (imageUrlProvider != null) {
                    serviceId = 335544320;
                    if (imageUrlProvider.get() != null) {
                        request.setToken(imageUrlProvider.get());
                    }
                } else {
                    serviceId = 285212672;
                }

                // cacheEnabled is passed through unchanged to the request builder.
                okhttp3.Request call = requestBuilder.createRequest(request, cacheEnabled);
                if (cancelled) {
                    return null;
                }

                activeCall = httpExecutor.newOkHttpCall(serviceId, call);

                if (cancelled) {
                    return null;
                }

                response = activeCall.execute();

                if (response.isSuccessful()) {
                    return readResponseStream(response);
                }

                // The body of an unsuccessful response is released here, before its code is
                // logged.
                close();
                logger.error(TAG, "There was a problem retrieving an image. Response code: %s", response.code());
            } else {
                logger.info(TAG,"There's not network connection, therefore the image cannot be retrieved.");
            }

        } catch (ModelException | IOException mex) {
            logger.error(TAG, "Exception during ImageDownload", mex);
            close();
        }
        return null;
    }

    /**
     * Closes the current stream under the lock, logging a close failure instead of throwing it,
     * then closes the response. The fields are not cleared, so a later close repeats both calls.
     */
    @Override
    public void close() {
        if (responseStream != null) {
            try {
                synchronized (this) {
                    responseStream.close();
                }
            } catch (IOException ioex) {
                logger.error(TAG, "There was a problem closing the input stream retrieve from the response.", ioex);
            }
        }

        if(response != null) {
            response.close();
        }
    }


}
