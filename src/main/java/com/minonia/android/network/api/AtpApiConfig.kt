/*
 * Configures the client for AtpApi. On the Retrofit side it uses a lenient Gson converter and a
 * single-thread callback executor. On the OkHttp side it sets longer timeouts, the ATP token
 * provider and header logging, then adds the base interceptors. Retry settings come unchanged from
 * BaseApiConfig.
 */
package com.minonia.android.network.api

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager
import com.minonia.android.network.auth.AuthorizationProvider
import com.minonia.android.network.client.RetrofitConfig
import com.minonia.android.network.okhttp.OkHttpClientBuilder
import com.minonia.android.network.common.Logger
import provider.gateway.api.AtpApi
import retrofit2.converter.gson.GsonConverterFactory
import okhttp3.logging.HttpLoggingInterceptor
import java.util.concurrent.Executors

internal open class AtpApiConfig(log: Logger,
                                 apiConfigManager: ApiConfigManager,
                                 private val atpTokenProvider: AuthorizationProvider,
                                 private val lenientGsonConverterFactory: GsonConverterFactory): BaseApiConfig(log, apiConfigManager) {

    override fun configureExecutor(type: Int, retrofitBuilder: RetrofitConfig) {
        retrofitBuilder.setCallbackExecutor(Executors.newSingleThreadExecutor());
        retrofitBuilder.addConverterFactory(lenientGsonConverterFactory)
    }

    /**
     * Both timeouts are 60 in the builder's units. super runs last, so the base interceptors are
     * added after this client's own settings.
     */
    override fun configureSession(okHttpClientBuilder: OkHttpClientBuilder) {
        okHttpClientBuilder.setReadTimeout(60)
        okHttpClientBuilder.setConnectTimeout(60)
        okHttpClientBuilder.setTokenProvider(atpTokenProvider)
        okHttpClientBuilder.addLoggingInterceptor("ATP-OKHTTP", HttpLoggingInterceptor.Level.HEADERS)
        super.configureSession(okHttpClientBuilder)
    }

    /**
     * Returns AtpApi whatever the type code is.
     */
    override fun getResultType(type: Int): Class<*>? {
        return AtpApi::class.java
    }
}
