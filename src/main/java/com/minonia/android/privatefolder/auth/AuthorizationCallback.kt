/*
 * Reports the outcome of a private folder authorization; the four default methods forward
 * onComplete, onRegistrationComplete, onValidSession and onError to the abstract ones.
 */
package com.minonia.android.privatefolder.auth

interface AuthorizationCallback {

    fun onAuthSuccess()

    fun onRegistrationSuccess()

    fun launchWithoutLoginPrompt()

    fun onAuthorizationError(exception: AuthorizationException)

    fun onComplete() = onAuthSuccess()

    fun onRegistrationComplete() = onRegistrationSuccess()

    fun onValidSession() = launchWithoutLoginPrompt()

    fun onError(ex: AuthorizationException) = onAuthorizationError(ex)

}
