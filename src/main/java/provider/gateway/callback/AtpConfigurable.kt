/*
 * Token store and settings for an ATP refresh: AtpAuthManager reads request values from it, and
 * AtpAuthHandler writes or clears tokens afterwards.
 */
package provider.gateway.callback

import com.minonia.android.network.auth.Endpoints

interface AtpConfigurable : Endpoints {

    fun setTokenType(tokenType: String)

    fun setAccessToken(accessToken: String?)

    fun setScope(scope: String?)

    fun clearTokens()

    fun getClientId(): String?

    fun getSecret(): String?

    fun getErrorCode(): Int

    var refreshToken: String?

    fun getFeatureCode(): String?

    fun setIdToken(token: String?)
}
