/*
 * Baseline BuildService that sets OkHttp connection and redirect behavior and gives Retrofit a
 * callback executor. The event, retry-configuration and request-sent hooks do nothing, so the
 * retry builder is left with its defaults when this service is used.
 */
package com.minonia.android.network.api;

import com.minonia.android.network.request.AbstractRequestBuilder;
import com.minonia.android.network.common.Logger;
import com.minonia.android.network.okhttp.HeadersBuilder;
import com.minonia.android.network.okhttp.OkHttpClientBuilder;
import com.minonia.android.network.client.RetrofitConfig;
import com.minonia.android.network.session.RetryConfigBuilder;

import java.util.concurrent.Executors;

/**
 * Default BuildService implementation.
 */
public class DefaultBuildService implements BuildService {

    public DefaultBuildService(Logger logger) {
    }

    @Override
    public void configureSession(OkHttpClientBuilder okHttpClientBuilder) {
        okHttpClientBuilder.setDefaultConnectionPool();
        // OkHttp's own retry on connection failure is off, which leaves retries to any interceptor
        // a service adds, as RecoveryBuildService does.
        okHttpClientBuilder.setRetryOnConnectionFailure(false);
        okHttpClientBuilder.setFollowRedirects(true);
        okHttpClientBuilder.setFollowSslRedirects(true);
    }

    @SuppressWarnings("unused")
    @Override
    public void onEvent(int NSIBuildService, AbstractRequestBuilder requestBuilder, Object... params) {

    }

    @Override
    public void configureRetry(RetryConfigBuilder builder) {
    }

    @Override
    public void configureExecutor(int nsid, RetrofitConfig retrofitConfig) {
        // Each call creates a new single-thread executor, so callbacks for the client configured
        // here run one at a time, in order.
        retrofitConfig.setCallbackExecutor(Executors.newSingleThreadExecutor());
    }

    @Override
    public Class<?> getResultType(int nsid) {
        // null means no specific result type is declared for any id.
        return null;
    }

    @Override
    public void onRequestSent(HeadersBuilder headers) {

    }
}
