/*
 * Told by AtpAuthHandler whether a token refresh succeeded, or why it failed.
 */
package provider.gateway.callback

interface AtpCallback {
    fun onAuthSuccess()

    fun onAuthFailed(throwable: Throwable)
}
