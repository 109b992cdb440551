package app.auth

/**
 * Supplies what the web sign-in starts from: getRefreshToken the login page's address (the base
 * of the login URL), getAccessToken the stored access token (sent as application_id); null when
 * none is set.
 */
interface TokenProvider {
    fun getAccessToken(): String?

    fun getRefreshToken(): String?
}
