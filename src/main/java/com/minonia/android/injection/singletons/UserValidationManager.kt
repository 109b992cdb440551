/*
 * Contract for starting a user validation with a listener, ending it by cancel, fail or complete,
 * and querying biometric support.
 */
package com.minonia.android.injection.singletons

import android.content.Context

interface UserValidationManager {
    fun isBiometricSupported(context: Context): Boolean
    fun cancelValidation()
    fun failValidation()
    fun startValidation(context: Context, listener: UserValidationListener, autoFallback: Boolean)
    fun isBiometricEnrolled(context: Context): Boolean
    fun completeValidation()
}
