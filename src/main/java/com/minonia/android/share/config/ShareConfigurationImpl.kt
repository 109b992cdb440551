/*
 * Supplies the share library's configuration. This includes the user id from the auth service,
 * request headers built once at construction, the shared Gson, a ShareApi fetched from its
 * provider on each call, and an integer read by getRetries.
 */
package com.minonia.android.share.config

import com.google.gson.Gson
import com.bridato.syncdrive.android.model.network.RequestHeaders
import com.minonia.android.atp.auth.AtpAuthService
import com.minonia.android.cloudshare.api.ShareApi
import com.minonia.android.cloudshare.config.ShareConfiguration
import javax.inject.Provider

class ShareConfigurationImpl(private val authenticationManager: AtpAuthService,
                             requestHeaderBuilder: RequestHeaders,
                             private val cloudShareApiProvider: Provider<ShareApi>,
                             private val shareGson: Gson) : ShareConfiguration {
    /**
     * The same mutable map is returned by every getHeaders call, so a change made by any caller
     * shows up in later calls.
     */
    private var headers: MutableMap<String, String> = requestHeaderBuilder.createShareRequestHeaders();
    /**
     * Starts at 60 * 60 = 3600 and is replaced by setRetries.
     */
    private var timeout = 60 * 60
    override fun getUserUid(): String {
        return authenticationManager.userUid
    }

    override fun getHeaders(): MutableMap<String, String> {
        return headers
    }

    override fun getGson(): Gson {
        return shareGson
    }

    override fun getRetries(): Int {
        return timeout
    }

    override fun getShareApi(): ShareApi {
        return cloudShareApiProvider.get()
    }

    override fun setRetries(value: Int) {
        timeout = value
    }
}
