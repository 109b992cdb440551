/*
 * Starts a lock-screen or biometric validation and relays how it ends to one stored listener.
 * startValidation saves the listener, then does one of three things: it launches
 * UserValidationActivity, ends at once through cancelValidation, or reports onNoKeyguard when the
 * keyguard is not secure. Once the activity is running, cancelValidation, failValidation or
 * completeValidation delivers the result. Each of them calls the listener at most once and then
 * clears it, so repeat calls do nothing until the next start.
 */
package com.minonia.android.injection.singletons

import android.app.KeyguardManager
import android.content.Context
import android.content.Intent

import androidx.biometric.BiometricManager

import com.minonia.android.uservalidation.view.UserValidationActivity

class UserValidationManagerImpl : UserValidationManager {

    /**
     * Holds only the latest start's listener; a second start before a result replaces the first,
     * which is then never called.
     */
    private var listener: UserValidationListener? = null

    override fun isBiometricSupported(context: Context): Boolean {
        val manager = BiometricManager.from(context)
        // NONE_ENROLLED counts as supported because the hardware exists; isBiometricEnrolled is
        // the stricter check.
        return when (manager.canAuthenticate()) {
            BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE,
            BiometricManager.BIOMETRIC_ERROR_HW_UNAVAILABLE -> false
            BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED,
            BiometricManager.BIOMETRIC_SUCCESS -> true
            else -> false
        }
    }

    override fun cancelValidation() {
        listener?.onSuccess()
        listener = null
    }

    override fun failValidation() {
        listener?.onError()
        listener = null
    }

    override fun startValidation(context: Context, listener: UserValidationListener, autoFallback: Boolean) {
        this.listener = listener
        val manager = context.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
        if (manager.isKeyguardSecure) {
            // without auto fallback, a biometric that is not enrolled just cancels the validation
            if (autoFallback || isBiometricEnrolled(context)) {
                val userValidationIntent = Intent(context, UserValidationActivity::class.java)
                userValidationIntent.putExtra("auto_fallback", autoFallback)
                context.startActivity(userValidationIntent)
            } else {
                cancelValidation()
            }
        } else {
            this.listener?.onNoKeyguard()
            this.listener = null
        }
    }

    override fun isBiometricEnrolled(context: Context): Boolean {
        return BiometricManager.from(context).canAuthenticate() == BiometricManager.BIOMETRIC_SUCCESS
    }

    override fun completeValidation() {
        listener?.onCancel()
        listener = null
    }

}
