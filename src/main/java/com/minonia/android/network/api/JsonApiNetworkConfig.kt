/*
 * Gives every request routed to it the same setup: one configured base URL, a single-thread
 * callback executor, lenient JSON plus non-strict XML converters, and an HTTP session with
 * timeouts, a token provider and header logging. onEvent then fills in URL, headers and query for
 * two event ids by reading positional customParams. getResultType always answers SncConfigApi, so
 * the request type only affects which event path a caller uses. NetworkRequestHelper supplies the
 * shared client headers in both event paths.
 */
package com.minonia.android.network.api

import android.content.Context
import com.bridato.syncdrive.android.model.auth.AuthorizationTokenProvider
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager
import com.minonia.android.network.client.RetrofitConfig
import com.minonia.android.network.common.Logger
import com.minonia.android.network.okhttp.OkHttpClientBuilder
import com.minonia.android.network.request.AbstractRequestBuilder
import snc.config2.SncConfigApi
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.simplexml.SimpleXmlConverterFactory
import java.util.concurrent.Executors

class JsonApiNetworkConfig(
    log: Logger,
    context: Context,
    apiConfigManager: ApiConfigManager,
    private val dummyTokenProvider: AuthorizationTokenProvider,
    private val networkRequestHelper: NetworkRequestHelper,
    private val lenientGsonConverterFactory: GsonConverterFactory,
    private val nonStrictSimpleXmlConverterFactory: SimpleXmlConverterFactory
) : BaseApiConfig(log, apiConfigManager) {

    /**
     * networkRequestType is ignored, so every type registered to this config shares these
     * settings.
     */
    override fun configureExecutor(networkRequestType: Int, retrofitBuilder: RetrofitConfig) {
        // Specify all JSON executors
        retrofitBuilder.run {
            setBaseUrl(getApiConfigManager().sncBaseUrl)
            setCallbackExecutor(Executors.newSingleThreadExecutor())
            addGsonAndXmlConverters(lenientGsonConverterFactory, nonStrictSimpleXmlConverterFactory)
        }
    }

    override fun configureSession(okHttpClientBuilder: OkHttpClientBuilder) {
        okHttpClientBuilder.apply {
            // The read timeout is ten times the connect timeout (300 against 30); HEADERS-level
            // logging records request and response lines and headers but not bodies.
            setReadTimeout(300L)
            setConnectTimeout(30L)
            setTokenProvider(dummyTokenProvider)
            addLoggingInterceptor("SNC-OKHTTP", HttpLoggingInterceptor.Level.HEADERS)
        }
        super.configureSession(okHttpClientBuilder)
    }

    /**
     * customParams are read by position and cast directly, so too few params or a wrong type
     * throws instead of being skipped; an eventId matching neither branch leaves the builder
     * unchanged.
     */
    override fun onEvent(eventId: Int, requestBuilder: AbstractRequestBuilder, vararg customParams: Any?) {
        when (eventId) {
            268435457 ->
                with(requestBuilder) {
                    // Expects customParams[0] to be the full request URL as a String.
                    setUrl(customParams[0] as String)
                    addHeader("Connection", "keep-alive")
                    networkRequestHelper.addHeaders(requestBuilder)
                }
            268435456 ->
                with(requestBuilder) {
                    // Expects three params: [0] a String URL prefix, [1] a String API context and
                    // [2] an Int version.
                    val deviceIdOverride = customParams[0] as String
                    val jsonFileName = getApiConfigManager().getConfigValue("snc_json_override")

                    val apiContext = customParams[1] as String
                    val apiVersion = customParams[2] as Int
                    setUrl("$deviceIdOverride$jsonFileName/$apiContext")
                    addHeader("Connection", "keep-alive")
                    networkRequestHelper.addHeaders(requestBuilder)
                    // The Int version becomes a query parameter, e.g. 3 yields "version=3" on the
                    // URL built above.
                    addQueryParam("version", apiVersion.toString())
                }
        }
    }

    /**
     * Every request type handled here maps to SncConfigApi.
     */
    override fun getResultType(networkRequestType: Int): Class<*> = when (networkRequestType) {
        else -> SncConfigApi::class.java
    }
}
