/*
 * Runs OpenID Connect authorization-code flows with AppAuth. Each entry method stores the
 * listener, creates a new AuthorizationService and starts Id3Activity with an authorization intent
 * whose endpoint differs per flow. Id3Activity later calls handleAuthorizationResponse, which
 * either sends a token request whose callback is onTokenRequestCompleted or reports an error, or
 * calls abortAuthorization. The listener and the service are shared state, so only one flow can
 * run at a time, and every ending path disposes the service before calling the listener.
 */
package com.minonia.android

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.minonia.android.logging.Logger
import net.openid.appauth.AuthorizationException
import net.openid.appauth.AuthorizationRequest
import net.openid.appauth.AuthorizationResponse
import net.openid.appauth.AuthorizationService
import net.openid.appauth.AuthorizationServiceConfiguration
import net.openid.appauth.TokenRequest
import net.openid.appauth.TokenResponse

internal class Id3AuthenticatorImpl(private val log: Logger) : Id3Authenticator, AuthorizationService.TokenResponseCallback {

    /**
     * Must be set by one of the four entry methods before abortAuthorization,
     * handleAuthorizationResponse or the token callback runs; a new flow replaces it.
     */
    lateinit var listener: Id3Listener
    /**
     * Replaced by every entry method, so a flow started before the previous one ended loses its
     * reference to the earlier service.
     */
    lateinit var authorizationService: AuthorizationService

    override fun register(id3Configurable: Id3Configurable, id3User: Id3UserIdentity, context: Context, listener: Id3Listener) {
        log.d("Id3Authenticator", "registerUser login_hint: ${id3User.loginHint}")
        this.listener = listener
        initAuthorizationService(context)
        val baseUrl = id3Configurable.baseUrl
        val ottGuid = id3User.ottGuid
        // With base URL B and ottGuid G, the authorization endpoint becomes
        // "B/registrations?ottguid=G".
        startAuthorizationRequest(id3Configurable, "$baseUrl/registrations?ottguid=$ottGuid", id3User.loginHint, context)
    }

    override fun authorize(id3Configurable: Id3Configurable, id3User: Id3UserIdentity, context: Context, listener: Id3Listener) {
        log.d("Id3Authenticator", "authorizeUser login_hint: ${id3User.loginHint}")
        this.listener = listener
        initAuthorizationService(context)
        val baseUrl = id3Configurable.baseUrl
        // Authorize, resetPin and resetSecurityQuestions differ from register and from each other
        // only in this endpoint string.
        startAuthorizationRequest(id3Configurable, "$baseUrl/auth?&prompt=login", id3User.loginHint, context)
    }

    override fun resetPin(id3Configurable: Id3Configurable, id3User: Id3UserIdentity, context: Context, listener: Id3Listener) {
        log.d("Id3Authenticator", "resetPin login_hint: ${id3User.loginHint}")
        this.listener = listener
        initAuthorizationService(context)
        val baseUrl = id3Configurable.baseUrl
        startAuthorizationRequest(id3Configurable, "$baseUrl/forgot-credentials?", id3User.loginHint, context)
    }

    override fun resetSecurityQuestions(id3Configurable: Id3Configurable, id3User: Id3UserIdentity, context: Context, listener: Id3Listener) {
        log.d("Id3Authenticator", "resetSecurityQuestions login_hint: ${id3User.loginHint}")
        this.listener = listener
        initAuthorizationService(context)
        val baseUrl = id3Configurable.baseUrl
        startAuthorizationRequest(id3Configurable, "$baseUrl/auth?kc_action=reset_security_questions&prompt=login", id3User.loginHint, context)
    }

    override fun abortAuthorization() {
        disposeAuthorizationService()
        // Error code 109 is reported only from this abort path.
        listener.onError(109)
    }

    override fun handleAuthorizationResponse(intent: Intent, context: Context) {
        // AppAuth puts either a response or an exception into the intent; the response is checked
        // first.
        val response = AuthorizationResponse.fromIntent(intent)
        val error = AuthorizationException.fromIntent(intent)
        when {
            response != null -> {
                log.d("Id3Authenticator", "handleAuthorizationResponse:: Handled Authorization Response ${response.jsonSerializeString()}")
                val authorizationService = authorizationService
                val clientAuthentication = net.openid.appauth.ClientSecretBasic("")
                val additionalParameters = emptyMap<String, String>()
                java.util.Objects.requireNonNull(additionalParameters, "additionalExchangeParameters cannot be null")
                // A response without an authorization code throws here before any token request,
                // so the listener is not called on this path.
                if (response.authorizationCode == null) {
                    throw IllegalStateException("authorizationCode not available for exchange request")
                }
                // token exchange request built from the authorization response
                val authorizationRequest = response.request
                // The token request reuses the configuration, client id, redirect URI and code
                // verifier of the original request, because PKCE needs the verifier that matches
                // the challenge sent with it.
                val builder = TokenRequest.Builder(authorizationRequest.configuration, authorizationRequest.clientId)
                builder.setGrantType("authorization_code")
                builder.setRedirectUri(authorizationRequest.redirectUri)
                builder.setCodeVerifier(authorizationRequest.codeVerifier)
                builder.setAuthorizationCode(response.authorizationCode)
                builder.setAdditionalParameters(additionalParameters)
                // exchange response and listens to result via callback
                authorizationService.performTokenRequest(builder.build(), clientAuthentication, this)
            }
            error != null -> {
                log.d("Id3Authenticator", "handleAuthorizationResponse:: Handled Authorization Error ${error.code} ${error.error} ${error.errorDescription}")
                disposeAuthorizationService()
                listener.onError(toErrorCode(error))
            }
            else -> {
                log.d("Id3Authenticator", "handleAuthorizationResponse:: Unknown Error")
                disposeAuthorizationService()
                // Code 103 is the catch-all, also used by toErrorCode and the token callback.
                listener.onError(103)
            }
        }
    }

    override fun onTokenRequestCompleted(tokenResponse: TokenResponse?, ex: AuthorizationException?) {
        // The service is disposed first, so it is released whichever branch reports the result.
        disposeAuthorizationService()
        when {
            // The exception is checked before the response, so a failure wins even if a response
            // object is also present.
            ex != null -> {
                log.w("Id3Authenticator", "handleTokenResponse:: Token Exchange failed", ex)
                listener.onError(toErrorCode(ex))
            }
            tokenResponse != null -> {
                log.d("Id3Authenticator", "handleTokenResponse:: Token Response received")
                // Tokens are not stored or passed on; the listener only learns that the exchange
                // succeeded.
                listener.onSuccess()
            }
            else -> {
                log.d("Id3Authenticator", "handleTokenResponse:: Unknown Error")
                listener.onError(103)
            }
        }
    }

    /**
     * Throws if called before any entry method has created the service.
     */
    fun disposeAuthorizationService() {
        authorizationService.dispose()
    }

    fun initAuthorizationService(context: Context) {
        // The application context is used so that the service does not hold the calling Activity.
        authorizationService = AuthorizationService(context.applicationContext)
    }

    fun startAuthorizationRequest(id3Configurable: Id3Configurable,
                                  id3EndPoint: String, loginHint: String,
                                  context: Context) {
        log.d("Id3Authenticator", "processAuthorizationRequest endpoint: $id3EndPoint redirectUri: ${id3Configurable.redirectUri} client_id: ${id3Configurable.clientId}")
        // The token endpoint is always "baseUrl/token?" whatever the flow, and no registration
        // endpoint is given.
        val serviceConfiguration = AuthorizationServiceConfiguration(
            Uri.parse(id3EndPoint),  // authorization service endpoint
            Uri.parse("${id3Configurable.baseUrl}/token?"),
            null // registration endpoint
        )

        val authorizationService = authorizationService
        // Requests the "code" response type with the openid scope, passing the login hint to the
        // authorization page.
        val authorizationRequest = AuthorizationRequest.Builder(
            serviceConfiguration,
            id3Configurable.clientId,
            "code",
            Uri.parse(id3Configurable.redirectUri)
        )
            .setLoginHint(loginHint)
            .setScope("openid")
            .build()
        // The AppAuth intent is wrapped in Id3Activity so that its result comes back to
        // Id3Activity.onActivityResult under request code 0.
        val authIntent = Intent(context, Id3Activity::class.java)
        authIntent.putExtra("extra_auth_intent", authorizationService.getAuthorizationRequestIntent(authorizationRequest))

        context.startActivity(authIntent)
    }
}
