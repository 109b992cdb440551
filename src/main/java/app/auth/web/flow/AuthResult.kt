package app.auth.web.flow

/**
 * The credentials a web sign-in produced, in the order the sign-in state takes them: access
 * token, refresh token and user (device) id.
 */
interface AuthResult {
    fun getAccessToken(): String?

    fun getRefreshToken(): String?

    fun getUserId(): String?
}
