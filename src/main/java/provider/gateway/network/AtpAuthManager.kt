/*
 * Performs a synchronous ATP token refresh. It builds headers from the configurable and posts the
 * refresh form through an AtpApi taken from the provider. It then hands the response to
 * AtpAuthHandler, which updates the configurable and notifies the callback.
 */
package provider.gateway.network

import android.text.TextUtils
import app.text.TextComparer
import com.minonia.android.logging.Logger
import javax.inject.Provider
import provider.gateway.api.AtpApi
import provider.gateway.callback.AtpConfigurable

/**
 * Requests a new ATP access token using the stored refresh token.
 */
class AtpAuthManager(
    private val atpApiProvider: Provider<AtpApi>,
    private val atpAuthHandler: AtpAuthHandler,
    private val logger: Logger,
    private val textUtils: TextComparer,
) {

    @Synchronized
    fun refreshAccessToken(atpConfigurable: AtpConfigurable) {
        val headers: Map<String, String> = buildAtpRequestHeaders(atpConfigurable)
        // The grant type is fixed to refresh_token, and the value from getSecret() is sent as the
        // refresh_token field.
        val accessTokenResponse = atpApiProvider.get()
            .fetchAccessToken(
                atpConfigurable.getBaseUrl(),
                atpConfigurable.getClientId(),
                "refresh_token",
                atpConfigurable.getSecret(),
                headers,
            ).execute()
        atpAuthHandler.handleResponse(accessTokenResponse, atpConfigurable)
    }

    private fun buildAtpRequestHeaders(atpConfigurable: AtpConfigurable): Map<String, String> {
        val headers = HashMap<String, String>()
        putHeader(headers, "Feature-Code", atpConfigurable.getFeatureCode())
        putHeader(headers, "User-Agent", atpConfigurable.getClientUrl())
        putHeader(headers, "X-Client-Identifier", atpConfigurable.getMediaUrl())
        putHeader(headers, "X-Client-Platform", atpConfigurable.getOAuthUrl())
        putHeader(headers, "Accept", atpConfigurable.getTokenUrl())
        putHeader(headers, "x-application-identifier", atpConfigurable.getAuthUrl())
        putHeader(headers, "x-scope-service", atpConfigurable.refreshToken)
        // Only the header names are logged.
        logger.debug(LOG_TAG, "buildAtpRequestHeaders :${headers.keys}")
        return headers
    }

    /**
     * Null or empty values are skipped, so the header is left out rather than sent blank. For
     * example, getFeatureCode() returning "" adds no Feature-Code header. The !! holds because
     * isEmpty is true for null.
     */
    private fun putHeader(headers: HashMap<String, String>, name: String, value: String?) {
        if (!TextUtils.isEmpty(value)) {
            headers[name] = value!!
        }
    }

    companion object {
        private const val LOG_TAG = "c"
    }
}
