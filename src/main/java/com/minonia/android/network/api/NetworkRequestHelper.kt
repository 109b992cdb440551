/*
 * Adds the client-identifying headers that several request configs share, and optionally a
 * Feature-Code header. addHeaders sets user agent, platform and identifier from UserAgentProvider,
 * then calls addFeatureCode. Callers of addHeaders therefore get both groups, while addFeatureCode
 * can also be used alone.
 */
package com.minonia.android.network.api

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager
import com.bridato.syncdrive.android.model.configuration.UserAgentProvider
import com.bridato.syncdrive.android.model.datalayer.api.dvservice.ServiceLevelSource
import com.minonia.android.network.request.AbstractRequestBuilder

class NetworkRequestHelper(
    private val apiConfigManager: ApiConfigManager,
    private val userAgentProvider: UserAgentProvider,
    private val serviceLevelSource: ServiceLevelSource
) {

    fun addHeaders(requestBuilder: AbstractRequestBuilder) {
        // The chained calls rely on addHeader returning the builder.
        requestBuilder
            .addHeader("User-Agent", userAgentProvider.userAgent)
            .addHeader(
                "X-Client-Platform",
                userAgentProvider.deviceType
            )
            .addHeader(
                "X-Client-Identifier",
                userAgentProvider.deviceInfo
            )
        addFeatureCode(requestBuilder)
    }

    fun addFeatureCode(requestBuilder: AbstractRequestBuilder) {
        // Both conditions must hold; otherwise the request carries no Feature-Code header at all
        // rather than an empty one.
        if (apiConfigManager.isFeatureCodeEnabled && !serviceLevelSource.isServiceLevelEmpty()) {
            requestBuilder.addHeader("Feature-Code", serviceLevelSource.getServiceLevel())
        }
    }
}
