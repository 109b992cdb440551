/*
 * Build service for recovery traffic. Its OkHttp clients get the retry interceptor and
 * header-level logging on top of the default connection settings. For its own id, it points the
 * request at a caller-supplied URL and marks it so RetryInterceptor lets it through while domains
 * are blocked.
 */
package com.minonia.android.network.api;

import com.minonia.android.network.request.AbstractRequestBuilder;
import com.minonia.android.network.common.Logger;
import com.minonia.android.network.okhttp.OkHttpClientBuilder;

import okhttp3.logging.HttpLoggingInterceptor;

/**
 * BuildService for network recovery requests.
 */
public class RecoveryBuildService extends DefaultBuildService {

    public RecoveryBuildService(Logger logger) {
        super(logger);
    }

    @Override
    public void configureSession(OkHttpClientBuilder okHttpClientBuilder) {
        okHttpClientBuilder.addRetryInterceptor();
        okHttpClientBuilder.addLoggingInterceptor("TESTPING-OKHTTP", HttpLoggingInterceptor.Level.HEADERS);
        okHttpClientBuilder.setDefaultConnectionPool();
        okHttpClientBuilder.setRetryOnConnectionFailure(false);
        okHttpClientBuilder.setFollowRedirects(true);
        okHttpClientBuilder.setFollowSslRedirects(true);
    }

    @SuppressWarnings("unused")
    @Override
    public void onEvent(int NSIBuildService, AbstractRequestBuilder requestBuilder, Object... params) {
        // 33554432 is the id NetworkSession registers this service under; for that id, params[0]
        // must be the target URL as a String.
        if (NSIBuildService == 33554432) {
            requestBuilder.setUrl((String)params[0]);

            // RetryState removes this header before sending and keeps it as the network recovery
            // option.
            requestBuilder.addHeader("nrp#network_recovery", "true");
        }
    }
}
