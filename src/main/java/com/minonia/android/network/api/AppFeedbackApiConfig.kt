/*
 * Builds the client configuration for sending user feedback as a JSON POST body. The
 * DefaultBuildService overrides set up Retrofit (callback executor, lenient Gson converter, result
 * type AppFeedbackApi) and OkHttp (token provider, header logging, then BaseApiConfig's
 * interceptors). onEvent fills in each request: the URL, a JSON body of app, account, build and
 * screen details, a JSON content type header and a fixed set of query parameters. Retry setup is
 * overridden with an empty body, so none of BaseApiConfig's retry limits, delays or status codes
 * are applied to this client.
 */
package com.minonia.android.network.api

import android.content.Context
import android.content.res.Resources
import android.os.Build
import com.google.gson.JsonObject
import com.bridato.syncdrive.android.model.appfeedback.InstallationIdProvider
import com.bridato.syncdrive.android.model.appfeedback.system.DeviceInfo
import com.bridato.syncdrive.android.model.auth.AuthorizationTokenProvider
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager
import com.bridato.syncdrive.android.model.configuration.UserAgentProvider
import com.bridato.syncdrive.android.model.util.AuthTokenStorage
import com.bridato.syncdrive.android.network.interfaces.appfeedback.AppFeedbackApi
import com.minonia.android.network.client.RetrofitConfig
import com.minonia.android.network.okhttp.OkHttpClientBuilder
import com.minonia.android.network.common.Logger
import com.minonia.android.network.request.AbstractRequestBuilder
import com.minonia.android.network.session.RetryConfigBuilder
import com.tracfone.simple.cloud.R
import okhttp3.MediaType
import okhttp3.RequestBody
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.converter.gson.GsonConverterFactory
import telephony.subscription.AndroidSystemInfo
import java.util.UUID
import java.util.concurrent.Executors

/**
 * Implementation of BuildService which provides all information
 * needed to configure [AppFeedbackApi]
 */
internal open class AppFeedbackApiConfig(
    log: Logger,
    apiConfigManager: ApiConfigManager,
    private val lenientGsonConverterFactory: GsonConverterFactory,
    private val dummyTokenProvider: AuthorizationTokenProvider,
    private val deviceInfo: DeviceInfo,
    private val context: Context,
    private val authenticationStorage: AuthTokenStorage,
    private val userAgentProvider: UserAgentProvider,
    private val androidSystemInfo: AndroidSystemInfo,
    private val installation: InstallationIdProvider,
    private val networkRequestHelper: NetworkRequestHelper) : BaseApiConfig(log, apiConfigManager) {

    /**
     * The type argument is ignored. Every call creates a new single-thread callback executor and
     * registers the lenient Gson converter, so callbacks run one at a time on that executor's
     * thread.
     */
    override fun configureExecutor(type: Int, retrofitBuilder: RetrofitConfig) {
        retrofitBuilder.setCallbackExecutor(Executors.newSingleThreadExecutor())
        retrofitBuilder.addConverterFactory(lenientGsonConverterFactory)
    }

    /**
     * Sets this client's own token provider and header-level logging first, then lets
     * BaseApiConfig add the retry or request interceptor and the Stetho interceptor.
     */
    override fun configureSession(okHttpClientBuilder: OkHttpClientBuilder) {
        okHttpClientBuilder.setTokenProvider(dummyTokenProvider)
        okHttpClientBuilder.addLoggingInterceptor("APPFEEDBACK-OKHTTP", HttpLoggingInterceptor.Level.HEADERS)
        super.configureSession(okHttpClientBuilder)
    }

    /**
     * Only the type code 318767104 is handled, and any other type leaves the request builder
     * untouched. customParams must hold the feedback text as a String at index 0. An empty array
     * throws ArrayIndexOutOfBoundsException, and a null or non-String value throws at the cast.
     */
    override fun onEvent(type: Int, requestBuilder: AbstractRequestBuilder, vararg customParams: Any?) {
        when(type) {
            318767104 -> {
                requestBuilder.setUrl(getApiConfigManager().getAppFeedbackUrl())

                val feedbackMessage = customParams[0] as String

                /**
                 * Create all the custom information
                 */
                val feedbackJson = JsonObject()
                feedbackJson.addProperty("customer_name",
                    context.getString(R.string.app_feedback_customer_name))
                feedbackJson.addProperty("feedback_message", feedbackMessage)
                feedbackJson.addProperty("lcid", authenticationStorage.getDvUserUid())
                feedbackJson.addProperty("client_identifier", userAgentProvider.getDeviceInfo())
                feedbackJson.addProperty("client_platform", userAgentProvider.getDeviceType())
                feedbackJson.addProperty("android_version", Build.VERSION.RELEASE)
                feedbackJson.addProperty("build_board", Build.BOARD)
                feedbackJson.addProperty("build_brand", Build.BRAND)
                feedbackJson.addProperty("build_cpuabi2", Build.CPU_ABI2)
                feedbackJson.addProperty("build_cpuabi", Build.CPU_ABI)
                feedbackJson.addProperty("build_device", Build.DEVICE)
                feedbackJson.addProperty("build_display", Build.DISPLAY)
                feedbackJson.addProperty("build_manufacturer", Build.MANUFACTURER)
                feedbackJson.addProperty("build_model", Build.MODEL)
                feedbackJson.addProperty("build_radio", Build.getRadioVersion())
                // The mdn and device_id fields are only sent from non-tablets. A null from
                // getInfo for either key is added as a JSON null.
                if (!getApiConfigManager().isTablet()) {
                    feedbackJson.addProperty("mdn", androidSystemInfo.getInfo("device_mdn"))
                    feedbackJson.addProperty("device_id", androidSystemInfo.getInfo("device_id"))
                }
                // Screen values are read from the context's current resources at send time, and
                // numbers are sent as strings. For example, heightPixels 2340 becomes "2340" and
                // densityDpi 440 becomes "X440".
                val res: Resources = context.getResources()
                val metrics = res.getDisplayMetrics()
                feedbackJson.addProperty("display_height", metrics.heightPixels.toString())
                feedbackJson.addProperty("display_pixel_format", metrics.density.toString())
                feedbackJson.addProperty("display_metrics_density", "X" + metrics.densityDpi)
                feedbackJson.addProperty("display_metrics_width_pixels", metrics.widthPixels.toString())
                feedbackJson.addProperty("display_metrics_scale_density", "X" + metrics.scaledDensity)
                feedbackJson.addProperty("display_metrics_xdpi", metrics.xdpi.toString())
                feedbackJson.addProperty("display_metrics_ydpi", metrics.ydpi.toString())
                feedbackJson.addProperty("package_name", context.packageName)
                feedbackJson.addProperty("installation_id", installation.getInstallationId())

                // Serialises the finished JSON and attaches it as the body. Because the media type
                // names no charset, OkHttp encodes the String as UTF-8.
                val feedbackJsonString: String = feedbackJson.toString()
                requestBuilder.setBody(RequestBody.create(
                    MediaType.get("application/json"), feedbackJsonString))
                requestBuilder.addHeader("Content-Type", "application/json")
                networkRequestHelper.addFeatureCode(requestBuilder)
                requestBuilder.addQueryParam("APP_KEY", "PC.WL")
                requestBuilder.addQueryParam("APP_MODULE", "FEEDBACK")
                // A new random UUID on each call gives every feedback submission its own event id.
                // EVENT_DATE carries the send time in milliseconds since the Unix epoch.
                requestBuilder.addQueryParam("EVENT_ID", UUID.randomUUID().toString())
                requestBuilder.addQueryParam("EVENT_TYPE", "FEEDBACK")
                requestBuilder.addQueryParam("EVENT_DATE", System.currentTimeMillis().toString())
                requestBuilder.addQueryParam("APP_VERSION", deviceInfo.getVersionString())
            }
        }
    }

    /**
     * Returns AppFeedbackApi for every type code.
     */
    override fun getResultType(type: Int): Class<*> {
        return AppFeedbackApi::class.java
    }

    /**
     * BaseApiConfig's configureRetry is not called, so no retry limits, delays or status codes are
     * set on the builder for this client.
     */
    override fun configureRetry(okHttpSessionBuilder: RetryConfigBuilder) {
        // Ignore the default configuration
    }
}
