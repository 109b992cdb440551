/*
 * Configures the clients for a group of DV service interfaces chosen by type code. Only the first
 * type code gets a base URL, a single-thread callback executor and combined lenient Gson and
 * non-strict XML converters. getResultType maps eight type codes to interface classes. Every
 * client gets long timeouts, a connection pool setting, a disk cache, the ATP token provider and
 * header logging, followed by BaseApiConfig's interceptors. Retry setup keeps the base settings
 * and adds 408 and 503.
 */
package com.minonia.android.network.api

import android.content.Context
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager
import com.bridato.syncdrive.android.network.interfaces.generic.HttpApi
import com.bridato.syncdrive.android.network.interfaces.notifier.NotifierApi
import com.bridato.syncdrive.android.model.util.sync.dv.recovery.RecoveryUploadApi
import com.minonia.android.atp.auth.AtpAuthenticationManager
import com.minonia.android.network.client.RetrofitConfig
import com.minonia.android.network.okhttp.OkHttpClientBuilder
import com.minonia.android.network.common.Logger
import com.minonia.android.network.session.RetryConfigBuilder
import com.minonia.mobilecomponents.android.dvapi.interfaces.dv.DvApi
import com.minonia.mobilecomponents.android.dvapi.interfaces.dv_ext.DvExtApi
import com.minonia.mobilecomponents.android.dvapi.interfaces.trashCan.TrashCanApi
import com.minonia.mobilecomponents.android.messageminder.MessageApi
import com.minonia.mobilecomponents.android.messageminder.export.MessageExportApi
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.simplexml.SimpleXmlConverterFactory
import java.util.concurrent.Executors

/**
 * Implementation of BuildService which provides all information
 * needed to configure Dv API's
 */
open class DvApiConfig(log: Logger,
                                private val context: Context,
                                apiConfigManager: ApiConfigManager,
                                private val atpAuthenticationManager: AtpAuthenticationManager,
                                private val gsonConverterFactory: GsonConverterFactory,
                                private val lenientGsonConverterFactory: GsonConverterFactory,
                                private val nonStrictSimpleXmlConverterFactory: SimpleXmlConverterFactory): BaseApiConfig(log, apiConfigManager) {

    /**
     * Any type other than 285212672 leaves the Retrofit builder unchanged here.
     */
    override fun configureExecutor(type: Int, retrofitBuilder: RetrofitConfig) {
        when (type) {
            285212672 -> {
                retrofitBuilder.setBaseUrl(getApiConfigManager().getDvBaseUrl())
                retrofitBuilder.setCallbackExecutor(Executors.newSingleThreadExecutor())
                retrofitBuilder.addGsonAndXmlConverters(
                    lenientGsonConverterFactory, nonStrictSimpleXmlConverterFactory)
            }
        }
    }

    /**
     * The read timeout of 300 and connect timeout of 30 are in the builder's units. super is
     * called last, so the base interceptors follow these settings.
     */
    override fun configureSession(okHttpClientBuilder: OkHttpClientBuilder) {
        okHttpClientBuilder.setReadTimeout(300)
        okHttpClientBuilder.setConnectTimeout(30)
        okHttpClientBuilder.setConnectionPool(15, 5)
        // Enable cache for DV APIs
        okHttpClientBuilder.setCache(context.cacheDir.absolutePath + "/dv", 16*1024*1024)
        okHttpClientBuilder.setTokenProvider(atpAuthenticationManager)
        okHttpClientBuilder.addLoggingInterceptor("DV-OKHTTP", HttpLoggingInterceptor.Level.HEADERS)
        super.configureSession(okHttpClientBuilder)
    }

    override fun configureRetry(okHttpSessionBuilder: RetryConfigBuilder) {
        // The base settings come first, including their 503. Then 408 and 503 are added for this
        // client.
        super.configureRetry(okHttpSessionBuilder)
        //408 = request timeout, 503 = service unavailable
        okHttpSessionBuilder.addStatusCodes(408, 503)
    }

    /**
     * Any code outside these eight gives null, which is why the return type is nullable.
     */
    override fun getResultType(type: Int): Class<*>? {
        return when (type) {
            285212672 -> DvApi::class.java
            285212928 -> DvExtApi::class.java
            285213184 -> RecoveryUploadApi::class.java
            285213440 -> TrashCanApi::class.java
            285213696 -> NotifierApi::class.java
            285213952 -> MessageExportApi::class.java
            285214208 -> MessageApi::class.java
            285214464 -> HttpApi::class.java
            else -> null
        }
    }

    /**
     * Gives subclasses the gsonConverterFactory constructor argument, which is separate from the
     * lenient factory used in configureExecutor.
     */
    protected fun getGsonConverterFactory(): GsonConverterFactory {
        return gsonConverterFactory
    }

}
