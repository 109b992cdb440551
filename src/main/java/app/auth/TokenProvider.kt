package app.auth

/**
 * Supplies the tokens the web sign-in starts from: the stored access and refresh tokens, null
 * when none is stored.
 */
interface TokenProvider {
    fun getAccessToken(): String?

    fun getRefreshToken(): String?
}
