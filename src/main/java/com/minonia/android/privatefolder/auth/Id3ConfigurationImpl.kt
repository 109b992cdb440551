/*
 * Supplies the Id3 connection settings by reading the base URL, client id and redirect URI from
 * the API configuration manager on every access, so nothing is cached here.
 */
package com.minonia.android.privatefolder.auth

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager
import com.minonia.android.Id3Configurable

class Id3ConfigurationImpl(
    private val apiConfigManager: ApiConfigManager) : Id3Configurable {

    override val baseUrl: String
        get() {
        return apiConfigManager.id3BaseUrl
    }

    override val clientId: String
        get() {
        return apiConfigManager.id3ClientId
    }

    override val redirectUri: String
        get() {
        return apiConfigManager.id3RedirectUri
    }
}
