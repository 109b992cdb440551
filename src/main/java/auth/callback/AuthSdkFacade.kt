/*
 * Gives callers one entry point to the auth flow. Each method hands its argument straight to
 * AuthManager, which starts authentication or adds or removes an observer.
 */
package auth.callback

import auth.manager.AuthManager
import auth.sdk.observer.AuthSdkObserver
import provider.gateway.callback.AtpConfigurable
import java.io.IOException

class AuthSdkFacade(private val authenticationManager: AuthManager) {

  /**
   * The IOException declaration affects only Java callers, since AuthManager's method declares
   * none.
   */
  @Throws(IOException::class)
  fun registerAtpConfigurable(atpConfigurable: AtpConfigurable) {
    authenticationManager.registerAtpConfigurable(atpConfigurable)
  }

  fun addObserver(authSdkObserver: AuthSdkObserver) {
    authenticationManager.addObserver(authSdkObserver)
  }

  fun removeObserver(authSdkObserver: AuthSdkObserver) {
    authenticationManager.removeObserver(authSdkObserver)
  }
}
