/*
 * Adapts the gateway's AtpCallback to AuthSdkCallbackWrapper, passing each failure and success on
 * unchanged to its registered observers.
 */
package auth.callback

import provider.gateway.callback.AtpCallback

class AtpCallbackAdapter(authSdkCallbackWrapper: AuthSdkCallbackWrapper) : AtpCallback {

  private val callbackWrapper = authSdkCallbackWrapper

  override fun onAuthFailed(throwable: Throwable) {
    callbackWrapper.onAuthenticationFailed(throwable)
  }

  override fun onAuthSuccess() {
    callbackWrapper.onAuthenticationSucceeded()
  }

}
