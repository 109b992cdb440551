/*
 * Routes auth requests. Registering an AtpConfigurable starts authentication in AtpAuthenticator,
 * and observer changes go to AuthSdkCallbackWrapper, which reports each outcome. The
 * atpConfigurableWrapper and ssoManager arguments are taken but not kept as properties.
 */
package auth.manager

import auth.callback.AtpConfigurableWrapper
import auth.callback.AuthSdkCallbackWrapper
import auth.sdk.observer.AuthSdkObserver
import auth.sso.SsoManager
import provider.gateway.AtpAuthenticator
import provider.gateway.callback.AtpConfigurable

class AuthManager(
  private val atpManager: AtpAuthenticator,
  private val authSdkCallbackWrapper: AuthSdkCallbackWrapper,
  atpConfigurableWrapper: AtpConfigurableWrapper,
  ssoManager: SsoManager
) {

  /**
   * Registration is the trigger: each call runs authenticate again, with no check for an earlier
   * call.
   */
  fun registerAtpConfigurable(atpConfigurable: AtpConfigurable) {
    atpManager.authenticate(atpConfigurable)
  }

  fun addObserver(authSdkObserver: AuthSdkObserver) {
    authSdkCallbackWrapper.addObserver(authSdkObserver)
  }

  fun removeObserver(authSdkObserver: AuthSdkObserver) {
    authSdkCallbackWrapper.removeObserver(authSdkObserver)
  }
}
