/*
 * Receives each authentication outcome from AuthSdkCallbackWrapper, one call per result.
 */
package auth.sdk.observer

interface AuthSdkObserver {

  fun onAuthenticationSucceeded()
  fun onAuthenticationFailed(throwable: Throwable)
}
