/*
 * Implements SncConfigurable by passing each getter straight through to ApiConfigManager,
 * UserAgentProvider, RequestHeaders or ConfigIdentifierHelper, with no logic of its own. One
 * mutable flag, global, changed only through setGlobal, decides which base URL and config files
 * ApiConfigManager returns. The same flag also gates signature verification, so callers must set
 * it before the getters are read.
 */
package com.minonia.android.snc

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager
import com.bridato.syncdrive.android.model.configuration.UserAgentProvider
import com.bridato.syncdrive.android.model.network.RequestHeaders
import com.minonia.mobilecomponents.android.snc.model.ConfigIdentifier
import snc.config.callbacks.SncConfigurable

open class SncClientConfig(private val apiConfigManager: ApiConfigManager, private val userAgentProvider: UserAgentProvider, private val requestHeaderBuilder: RequestHeaders, private val configIdentifierHelper: ConfigIdentifierHelper) : SncConfigurable {

    /**
     * Starts as true, so global values are used until setGlobal(false) is called.
     */
    private var global: Boolean = true

    override fun getAuthUrl(): String {
        return apiConfigManager.applicationIdentifier
    }

    override fun getBaseUrl(): String {
        return apiConfigManager.getSncBaseUrl(global)
    }

    override fun getClientUrl(): String {
        return userAgentProvider.userAgent
    }

    override fun getConfigIdentifiers(): Array<ConfigIdentifier> {
        return configIdentifierHelper.toArray()
    }

    override fun getConfigurationFiles(): Array<String> {
        return apiConfigManager.getSncConfigFiles(global)
    }

    override fun getMediaUrl(): String {
        return userAgentProvider.identifier
    }

    override fun getOAuthUrl(): String {
        return userAgentProvider.platform
    }

    override fun isSignatureVerificationRequired(): Boolean {
        // Returns false whenever global is false, whatever the feature flag holds.
        return global && apiConfigManager.isFeatureEnabled("sslPinningEnabled")
    }

    override fun getSignatureUrl(): String {
        return apiConfigManager.customerDefaultOpco
    }

    override fun getTokenUrl(): String {
        // Always passes true to getAcceptHeader.
        return requestHeaderBuilder.getAcceptHeader(true)
    }

    fun setGlobal(global: Boolean) {
        this.global = global
    }
}
