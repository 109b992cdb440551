package com.minonia.android.uservalidation.view

import androidx.biometric.BiometricPrompt

/**
 * Maps prompt outcomes to UserValidationManager calls. Every outcome except the credential
 * fallback closes the activity.
 */
class BiometricAuthenticationCallback internal constructor(private val activity: UserValidationActivity): BiometricPrompt.AuthenticationCallback() {

    override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
        // Uses the same default as onCreate, so both read the same fallback choice.
        val autoFallback = activity.intent.getBooleanExtra( UserValidationActivity.EXTRA_AUTO_FALLBACK, true)
        activity.log.debug(UserValidationActivity.TAG, "onAuthenticationError errorCode = $errorCode, errorString = $errString")
        when (errorCode) {
            // No usable biometrics: fall back to the device credential screen if allowed
            BiometricPrompt.ERROR_HW_UNAVAILABLE,
            BiometricPrompt.ERROR_NO_BIOMETRICS,

            BiometricPrompt.ERROR_HW_NOT_PRESENT
            -> {
                if (autoFallback) {
                    // The activity stays open and the credential result arrives in
                    // onActivityResult, unless there is no secure lock screen, which fails the
                    // validation.
                    activity.launchDeviceCredential()
                } else {
                    activity.userValidationManager.failValidation()
                    activity.closeActivity()
                }
            }
            BiometricPrompt.ERROR_LOCKOUT,
            BiometricPrompt.ERROR_LOCKOUT_PERMANENT -> {
                activity.closeActivity()
                activity.userValidationManager.failValidation()
            }

            BiometricPrompt.ERROR_CANCELED,
            BiometricPrompt.ERROR_USER_CANCELED,
            BiometricPrompt.ERROR_NEGATIVE_BUTTON -> {
                activity.closeActivity()
                activity.userValidationManager.cancelValidation()
            }
            else -> {
                // Other errors fail the validation and close the activity. The activity stays open
                // only while a device credential request is pending.
                if (!activity.isCredentialRequested()) {
                    activity.closeActivity()
                    activity.userValidationManager.failValidation()
                }
            }
        }
    }

    /**
     * A rejected attempt keeps the prompt open for another try, so validation is not failed here.
     */
    override fun onAuthenticationFailed() {
        activity.log.error(UserValidationActivity.TAG, "onAuthenticationFailed")
    }

    override fun onAuthenticationSucceeded( result: BiometricPrompt.AuthenticationResult) {
        activity.userValidationManager.completeValidation()
        activity.closeActivity()
    }


}
