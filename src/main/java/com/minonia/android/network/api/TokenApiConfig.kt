/*
 * Configures a client built on RecoveryBuildService rather than BaseApiConfig. It sets its own
 * timeouts, token provider and Stetho interceptor before delegating the rest of session setup, and
 * it uses a short retry policy.
 */
package com.minonia.android.network.api

import com.bridato.syncdrive.android.model.auth.AuthorizationTokenProvider
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager
import com.minonia.android.network.okhttp.OkHttpClientBuilder
import com.minonia.android.network.common.Logger
import com.minonia.android.network.session.RetryConfigBuilder

/**
 * Implementation of BuildService with its own session and retry configuration
 */
internal class TokenApiConfig(log: Logger, private val apiConfigManager: ApiConfigManager,
                              private val dummyTokenProvider: AuthorizationTokenProvider): RecoveryBuildService(log) {

    override fun configureSession(okHttpClientBuilder: OkHttpClientBuilder) {
        okHttpClientBuilder.setReadTimeout(300)
        okHttpClientBuilder.setConnectTimeout(30)
        okHttpClientBuilder.setTokenProvider(dummyTokenProvider)
        okHttpClientBuilder.addStethoInterceptor()
        super.configureSession(okHttpClientBuilder)
    }

    /**
     * GET and POST each get one retry. No delays or status codes are set here.
     */
    override fun configureRetry(okHttpSessionBuilder: RetryConfigBuilder) {
        okHttpSessionBuilder.setRetryLimit(apiConfigManager.getConnectionRetryDelayMillis())
        okHttpSessionBuilder.setRetriesForGet(1)
        okHttpSessionBuilder.setRetriesForPost(1)
    }
}
