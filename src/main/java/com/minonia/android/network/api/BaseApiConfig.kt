/*
 * Supplies the shared OkHttp setup for the API configs that extend it. Session setup picks either
 * the retry interceptor or the plain request interceptor from ApiConfigManager, and always adds
 * Stetho. Retry setup copies limits and delays from ApiConfigManager and adds status code 503.
 * Subclasses call these through super after their own settings, and read the manager through
 * getApiConfigManager.
 */
package com.minonia.android.network.api

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager
import com.minonia.android.network.okhttp.OkHttpClientBuilder
import com.minonia.android.network.common.Logger
import com.minonia.android.network.session.RetryConfigBuilder

/**
 * Base class providing the default configuration of BuildService
 */
open class BaseApiConfig(log: Logger, private val apiConfigManager: ApiConfigManager): DefaultBuildService(log) {

    /**
     * Exactly one of the two interceptors is added, chosen by isRetryInterceptorEnabled on each
     * call.
     */
    override fun configureSession(okHttpClientBuilder: OkHttpClientBuilder) {
        if (apiConfigManager.isRetryInterceptorEnabled()) {
            okHttpClientBuilder.addRetryInterceptor()
        } else {
            okHttpClientBuilder.addRequestInterceptor()
        }
        okHttpClientBuilder.addStethoInterceptor()
    }

    override fun configureRetry(okHttpSessionBuilder: RetryConfigBuilder) {
        okHttpSessionBuilder.setRetryLimit(apiConfigManager.getConnectionRetryDelayMillis())
        okHttpSessionBuilder.setRetriesForGet(apiConfigManager.getConnectionRetryLimitForGetMethod())
        okHttpSessionBuilder.setRetriesForPost(apiConfigManager.getConnectionRetryLimitForPostMethod())
        okHttpSessionBuilder.setBaseDelay(apiConfigManager.getHttpRetryInitialDelayMillis())
        okHttpSessionBuilder.setMaxDelay(apiConfigManager.getHttpRetryMaxDelayMillis())
        okHttpSessionBuilder.setHttpRetryLimit(apiConfigManager.getHttpRetryLimit())
        // 503 = service unavailable
        okHttpSessionBuilder.addStatusCodes(503)
    }

    protected fun getApiConfigManager(): ApiConfigManager {
        return apiConfigManager;
    }
}
