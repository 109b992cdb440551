/*
 * Extends the parent service config so that six extra request-type ids get their own base URL,
 * JSON converter and Retrofit interface, and any other id is handed to DvApiConfig.
 * configureExecutor and getResultType switch on the same six ids: the first decides where a
 * request goes and how its body is parsed, and the second names the interface built for that
 * request. Both methods must be changed together when an id is added or removed. The constructor
 * forwards the shared converter factories to the parent and keeps two extra Gson factories that
 * only this class uses.
 */
package com.minonia.android.network.api

import android.content.Context
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager
import com.minonia.android.atp.auth.AtpAuthenticationManager
import com.minonia.android.cloudshare.api.ShareApi
import com.minonia.android.network.client.RetrofitConfig
import com.minonia.android.network.common.Logger
import com.minonia.android.userprofilesdk.network.UserProfileService
import com.minonia.android.search.api.remote.service.SearchService
import com.minonia.android.tagging.network.TaggingApi
import com.minonia.android.tagging.optin.enrollment.service.TaggingEnrollmentService as OptInApi
import app.vox.api.NabApi
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.simplexml.SimpleXmlConverterFactory

/**
 * Only the NAB and tagging Gson factories are stored as fields; the other factories go to
 * DvApiConfig and are read back through getters such as getGsonConverterFactory.
 */
class AtpNetworkConfig(
    log: Logger,
    context: Context,
    apiConfigManager: ApiConfigManager,
    atpAuthenticationManager: AtpAuthenticationManager,
    gsonConverterFactory: GsonConverterFactory,
    lenientGsonConverterFactory: GsonConverterFactory,
    private val nabVoxGsonConverterFactory: GsonConverterFactory,
    private val taggingGsonConverterFactory: GsonConverterFactory,
    nonStrictSimpleXmlConverterFactory: SimpleXmlConverterFactory
) : DvApiConfig(
        log,
        context,
        apiConfigManager,
        atpAuthenticationManager,
        gsonConverterFactory,
        lenientGsonConverterFactory,
        nonStrictSimpleXmlConverterFactory
    ) {

    /**
     * For each id handled here, the base URL comes from ApiConfigManager when this is called, so a
     * changed configured URL applies to builders configured after the change.
     */
    override fun configureExecutor(networkRequestType: Int, retrofitBuilder: RetrofitConfig) {
        when (networkRequestType) {
            // Tagging
            285278208 -> {
                retrofitBuilder
                    .setBaseUrl(getApiConfigManager().getTaggingUrl())
                // The tagging Gson factory also serves the OptIn and Search ids below, so a change
                // to it alters parsing for all three services.
                retrofitBuilder.addConverterFactory(taggingGsonConverterFactory)
            }
            // OptIn
            285343744 -> {
                retrofitBuilder
                    .setBaseUrl(getApiConfigManager().getOptInUrl())
                retrofitBuilder.addConverterFactory(taggingGsonConverterFactory)
            }
            // Share
            285409280 -> {
                retrofitBuilder
                    .setBaseUrl(getApiConfigManager().getCloudShareUrl())
                // Share is one of two ids here that parse with the parent's default Gson factory
                // rather than a factory of this class.
                retrofitBuilder.addConverterFactory(getGsonConverterFactory())
            }

            // Search
            285474816 -> {
                retrofitBuilder
                    .setBaseUrl(getApiConfigManager().getSearchUrl())
                retrofitBuilder.addConverterFactory(taggingGsonConverterFactory)
            }
            // This id is paired with NabApi in getResultType and is the only one that parses with
            // the NAB Gson factory.
            286261248 -> {
                retrofitBuilder
                    .setBaseUrl(getApiConfigManager().getNabUrl())
                retrofitBuilder.addConverterFactory(nabVoxGsonConverterFactory)
            }
            // User profiles: the family share's members and the user's own, on the cloud's base
            352321536 -> {
                retrofitBuilder
                    .setBaseUrl(getApiConfigManager().getBaseUrl())
                retrofitBuilder.addConverterFactory(getGsonConverterFactory())
            }
            else -> super.configureExecutor(networkRequestType, retrofitBuilder)
        }
    }

    /**
     * Returns the Retrofit interface for an id, and these ids must match configureExecutor;
     * unknown ids defer to the parent, which may return null given the nullable return type.
     */
    override fun getResultType(networkRequestType: Int): Class<*>? = when (networkRequestType) {
        285278208 -> TaggingApi::class.java
        285343744 -> OptInApi::class.java
        285409280 -> ShareApi::class.java
        285474816 -> SearchService::class.java
        286261248 -> NabApi::class.java
        352321536 -> UserProfileService::class.java
        else -> super.getResultType(networkRequestType)
    }
}
