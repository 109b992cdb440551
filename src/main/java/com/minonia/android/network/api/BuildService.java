/*
 * Each method takes an int id that names the registered service or request kind. Implementations
 * use these hooks to tune the Retrofit callback executor, the OkHttp client, retry settings and
 * individual requests.
 */
package com.minonia.android.network.api;

import com.minonia.android.network.session.RetryConfigBuilder;
import com.minonia.android.network.request.AbstractRequestBuilder;
import com.minonia.android.network.okhttp.HeadersBuilder;
import com.minonia.android.network.okhttp.OkHttpClientBuilder;
import com.minonia.android.network.client.RetrofitConfig;

/**
 * This class is used by NetworkManager to build objects throughout the network stack.
 */
public interface BuildService {

    void configureExecutor(int nsi, RetrofitConfig retrofitConfig);
    void configureSession(OkHttpClientBuilder builder);
    /**
     * data carries call-specific arguments; RecoveryBuildService expects a URL String as the first
     * element.
     */
    void onEvent(int nsi, AbstractRequestBuilder requestBuilder, Object... data);

    void configureRetry(RetryConfigBuilder retryConfigBuilder);

    Class<?> getResultType(int nsi);

    void onRequestSent(HeadersBuilder headers);

}
