/*
 * Assembles an OkHttpClient by forwarding fluent settings to a wrapped OkHttpClient.Builder:
 * interceptors, authentication, cache, connection pool and timeouts. Each method mutates the
 * shared builder and returns this, so calls chain and a repeated setter call overrides the earlier
 * one. build returns a client made from whatever has been set so far. Application interceptors run
 * in the order they are added, so the order of the addRequestInterceptor, addRetryInterceptor and
 * addLoggingInterceptor calls decides the order in which they see each request. The interceptors
 * created here share the same session and retry settings.
 */
package com.minonia.android.network.okhttp;

import com.facebook.stetho.okhttp3.StethoInterceptor;

import java.io.File;
import java.util.concurrent.TimeUnit;

import com.minonia.android.contacts.settings.StringUtils;
import com.minonia.android.network.auth.AuthorizationProvider;
import com.minonia.android.network.authenticator.TokenAuthenticator;
import com.minonia.android.network.common.Logger;
import com.minonia.android.network.interceptor.HttpRetryInterceptor;
import com.minonia.android.network.session.NetworkSession;
import com.minonia.android.network.session.RetryConfig;
import com.minonia.android.network.session.RetryInterceptor;

import okhttp3.Cache;
import okhttp3.CertificatePinner;
import okhttp3.ConnectionPool;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * Builder wrapper around {@link OkHttpClient.Builder}.
 */
@SuppressWarnings({"WeakerAccess", "unused", "RedundantSuppression"})
public final class OkHttpClientBuilder {


    private final Logger logger;

    private final OkHttpClient.Builder clientBuilder;

    private final NetworkSession networkSession;

    private final RetryConfig retryConfig;


    public OkHttpClientBuilder(final Logger logger,
                               final OkHttpClient.Builder clientBuilder,
                               final NetworkSession networkSession,
                               final RetryConfig retryConfig,
                               final CertificatePinner certificatePinner) {
        this.logger = logger;
        this.clientBuilder = clientBuilder;
        this.networkSession = networkSession;
        this.retryConfig = retryConfig;
        // The pinner may be null, which is what HeadersBuilder.build returns when it collected no
        // pins; then no pinning is configured and nothing is logged.
        if (certificatePinner != null) {
            logger.debug("OkHttpClientBuilder", "Cert Pins added");
            this.clientBuilder.certificatePinner(certificatePinner);
        }
    }

    public OkHttpClientBuilder addRequestInterceptor() {
        addInterceptor(new HttpRetryInterceptor(logger, networkSession, retryConfig));
        return this;
    }

    // The interceptor is built every time but registered only when networkSession.isRetryAllowed()
    // is true.
    @SuppressWarnings("SameParameterValue")
    public OkHttpClientBuilder addLoggingInterceptor(final String category,
                                                     final HttpLoggingInterceptor.Level level) {
        final InterceptorLogger interceptorLogger = new InterceptorLogger(logger, category);
        final HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(interceptorLogger);
        // The level decides how much is logged; for example, BODY logs headers and bodies of
        // requests and responses.
        loggingInterceptor.setLevel(level);
        if (networkSession.isRetryAllowed()) {
            addInterceptor(loggingInterceptor);
        }
        return this;
    }

    public OkHttpClientBuilder addRetryInterceptor() {
        addInterceptor(new RetryInterceptor(logger, networkSession, retryConfig));
        return this;
    }

    public OkHttpClientBuilder addInterceptor(final Interceptor interceptor) {
        // A null interceptor is logged and ignored rather than passed on, so a chain of calls
        // continues.
        if (interceptor != null) {
            clientBuilder.addInterceptor(interceptor);
        } else {
            logger.debug("OkHttpClientBuilder", "addInterceptor is failed due to (interceptor = null)");
        }
        return this;
    }

    // Registered only when networkSession.isRetryAllowed() is true.
    public OkHttpClientBuilder addStethoInterceptor() {

        if (networkSession.isRetryAllowed()) {
            final StethoInterceptor stethoInterceptor = new StethoInterceptor();
            // Added as a network interceptor, so it sees each actual network exchange, including
            // redirects, after the application interceptors have run.
            clientBuilder.addNetworkInterceptor(stethoInterceptor);
        }

        return this;
    }

    public OkHttpClient build() {
        return clientBuilder.build();
    }

    public OkHttpClientBuilder setFollowRedirects(final boolean followRedirects) {
        clientBuilder.followRedirects(followRedirects);
        return this;
    }

    public OkHttpClientBuilder setFollowSslRedirects(final boolean followSslRedirects) {
        clientBuilder.followSslRedirects(followSslRedirects);
        return this;
    }

    public OkHttpClientBuilder setRetryOnConnectionFailure(final boolean retryOnConnectionFailure) {
        clientBuilder.retryOnConnectionFailure(retryOnConnectionFailure);
        return this;
    }

    public OkHttpClientBuilder setTokenProvider(final AuthorizationProvider tokenProvider) {
        if (tokenProvider != null) {
            // OkHttp consults the authenticator built from this provider when a server answers
            // 401. A null provider leaves any earlier authenticator in place.
            clientBuilder.authenticator(TokenAuthenticator.getInstance(tokenProvider));
        } else {
            logger.debug("OkHttpClientBuilder", "tokenProvider is null");
        }
        return this;
    }


    public OkHttpClientBuilder setCache(final String path, final long maxSize) {
        if (!StringUtils.isNullOrEmpty(path)) {
            File cacheDirectory = new File(path);
            // mkdir creates only the last directory, so a path whose parent is missing yields no
            // cache and no log; a null or empty path is skipped too. maxSize is in bytes, for
            // example 10485760 for a 10 MiB cache.
            if (cacheDirectory.exists() || cacheDirectory.mkdir()) {
                logger.debug("OkHttpClientBuilder", "Cache(%s) added", path);
                final Cache cache = new Cache(cacheDirectory, maxSize);
                clientBuilder.cache(cache);
            }
        }
        return this;
    }

    public OkHttpClientBuilder setConnectionPool(final int maxIdleConnection, final long keepAliveDuration) {
        // keepAliveDuration is in minutes, so 5 keeps idle sockets for five minutes, and
        // maxIdleConnection caps how many idle sockets are kept.
        final ConnectionPool pool = new ConnectionPool(maxIdleConnection, keepAliveDuration, TimeUnit.MINUTES);
        clientBuilder.connectionPool(pool);
        return this;
    }

    public OkHttpClientBuilder setConnectTimeout(final long timeout) {
        // The timeout is in seconds, and OkHttp treats 0 as no timeout.
        clientBuilder.connectTimeout(timeout, TimeUnit.SECONDS);
        return this;
    }

    public OkHttpClientBuilder setDefaultConnectionPool() {
        // Five idle connections kept for five minutes, the same values as OkHttp's own default
        // pool.
        final ConnectionPool pool = new ConnectionPool(5, 5, TimeUnit.MINUTES);
        clientBuilder.connectionPool(pool);
        return this;
    }

    public OkHttpClientBuilder setReadTimeout(final long timeout) {
        // Also in seconds; this limits each read on the socket, not the whole response.
        clientBuilder.readTimeout(timeout, TimeUnit.SECONDS);
        return this;
    }
}
