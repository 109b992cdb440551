/*
 * Turns a finished ATP token response into changes on an AtpConfigurable and one AtpCallback
 * notification. AtpAuthManager calls handleResponse after its blocking request. With a usable
 * body, handleResponse copies the token fields into the configurable and reports success.
 * Otherwise it clears the stored tokens and reports failure through notifyAuthFailed.
 */
package provider.gateway.network

import android.text.TextUtils
import app.text.TextComparer
import com.minonia.android.logging.Logger
import com.minonia.android.network.NetworkManager
import com.minonia.mobilecomponents.android.authentication.atpapi.exception.AtpException
import com.minonia.mobilecomponents.android.authentication.atpapi.model.AtpErrorDetail
import okhttp3.ResponseBody
import provider.gateway.callback.AtpCallback
import provider.gateway.callback.AtpConfigurable
import provider.gateway.model.AtpError
import auth.atp.token.AtpAccessToken
import retrofit2.Response

class AtpAuthHandler(
    private val logger: Logger,
    private val textUtils: TextComparer,
    private val atpCallback: AtpCallback,
    private val networkManager: NetworkManager,
) {

    fun handleResponse(
        accessTokenResponse: Response<AtpAccessToken>,
        atpConfigurable: AtpConfigurable,
    ) {
        val isSuccessful = accessTokenResponse.isSuccessful
        val code = accessTokenResponse.code()
        val error = accessTokenResponse.errorBody()
        // Success needs a 2xx code, a non-null body, and a non-empty accessToken and lcid. A 200
        // response without lcid falls through to the failure path below. There errorBody() is
        // null, because Retrofit sets it only for unsuccessful responses.
        if (isSuccessful) {
            val accessToken = accessTokenResponse.body()
            if (accessToken != null) {
                if (!TextUtils.isEmpty(accessToken.accessToken) && !TextUtils.isEmpty(accessToken.lcid)) {
                    // The !! cannot throw: TextUtils.isEmpty is true for null, so lcid was already
                    // checked above.
                    atpConfigurable.setTokenType(accessToken.lcid!!)
                    atpConfigurable.refreshToken = (accessToken.expiresIn)
                    atpConfigurable.setAccessToken(accessToken.accessToken)
                    // The id token is only overwritten when locationUri is non-empty; otherwise
                    // any earlier value stays.
                    if (!accessToken.locationUri.isNullOrEmpty()) {
                        atpConfigurable.setIdToken(accessToken.locationUri)
                    }
                    atpConfigurable.setScope(accessToken.refreshToken)
                    atpCallback.onAuthSuccess()
                    // Returning here skips the clear-and-fail steps that every other path reaches.
                    return
                }
            } else {
                logger.error(LOG_TAG, "doAuth: failure, accessToken Body is null")
                atpConfigurable.clearTokens()
                notifyAuthFailed(error, code, atpConfigurable)
                return
            }
        } else {
            logger.error(LOG_TAG, "doAuth: failure, response is unsuccessful")
        }
        // Tokens are cleared before the callback runs, so the callback already sees the cleared
        // state.
        atpConfigurable.clearTokens()
        notifyAuthFailed(error, code, atpConfigurable)
    }

    private fun notifyAuthFailed(atpErrorBody: ResponseBody?, code: Int, atpConfigurable: AtpConfigurable) {
        val errorResponse = networkManager.parseErrorBody(atpConfigurable.getErrorCode(), atpErrorBody, AtpError::class.java)
        // If parsing yields no errors, the detail list is null; each parsed Error keeps only its
        // code.
        val exception = AtpException(code, errorResponse?.errors?.map { AtpErrorDetail(it.code) })
        logger.error(LOG_TAG, "notifyAuthFailed() ", exception)
        atpCallback.onAuthFailed(exception)
    }

    companion object {
        private const val LOG_TAG = "a"
    }
}
