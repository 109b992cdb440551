/*
 * Entry point for ATP authentication that forwards to AtpAuthManager, which runs a blocking token
 * refresh.
 */
package provider.gateway

import provider.gateway.callback.AtpConfigurable
import provider.gateway.network.AtpAuthManager

class AtpAuthenticator(
    private val atpAuthManager: AtpAuthManager,
) {
    fun authenticate(atpConfigurable: AtpConfigurable) {
        atpAuthManager.refreshAccessToken(atpConfigurable)
    }
}
