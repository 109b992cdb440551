package com.minonia.android.privatefolder.auth

/**
 * Outcome of an authorize, reset PIN or reset security questions request.
 */
interface AuthorizationCallback {

    fun onComplete()

    fun onRegistrationComplete()

    fun onValidSession()

    fun onError(ex: AuthorizationException)

}
