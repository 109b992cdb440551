/*
 * Starts a biometric prompt as soon as it is created, reports the outcome to
 * UserValidationManager, then closes without animation. The intent extra EXTRA_AUTO_FALLBACK, read
 * as true when absent, decides whether the prompt also accepts the device credential or shows a
 * negative button instead. BiometricAuthenticationCallback calls back into closeActivity,
 * launchDeviceCredential and isCredentialRequested. A keyguard confirmation started by
 * launchDeviceCredential returns through onActivityResult under REQUEST_CODE_DEVICE_CREDENTIAL.
 */
package com.minonia.android.uservalidation.view

import android.annotation.SuppressLint
import android.app.Activity
import android.app.KeyguardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.minonia.android.logging.Logger
import com.minonia.android.injection.singletons.UserValidationManager
import com.tracfone.simple.cloud.R
import dagger.android.AndroidInjection
import javax.inject.Inject

class UserValidationActivity : FragmentActivity() {

    @Inject
    lateinit var userValidationManager: UserValidationManager

    @Inject
    lateinit var log: Logger

    /**
     * Set just before the keyguard confirmation starts and cleared when no confirmation intent
     * exists. While it is true, the callback leaves the activity open on unlisted errors.
     */
    private var credentialRequested = false

    /**
     * overridePendingTransition(0, 0) after finish suppresses the exit animation, matching the
     * zero transition used on entry.
     */
    fun closeActivity() {
        finish()
        overridePendingTransition(0, 0)
    }

    fun isCredentialRequested(): Boolean {
        return credentialRequested
    }

    /**
     * The activity closes for every returned request. Only an OK result for the device credential
     * request completes validation; any other result for it cancels validation.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
            log.debug(TAG, "onActivityResult requestCode = $requestCode, resultCode = $resultCode")
            super.onActivityResult(requestCode, resultCode, data)
            when (requestCode) {
                REQUEST_CODE_DEVICE_CREDENTIAL -> if (Activity.RESULT_OK == resultCode) {
                    userValidationManager.completeValidation()
            } else {
                    userValidationManager.cancelValidation()
            }
        }
        closeActivity()
    }

    @SuppressLint("MissingSuperCall")
    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection has to come before the first log call, because log is lateinit and reading it
        // earlier throws UninitializedPropertyAccessException.
        AndroidInjection.inject(this)
        log.debug(TAG, "onCreate")
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        overridePendingTransition(0, 0)
        log.debug(TAG, "Launching Device BiometricPrompt")
        val autoFallback = intent.getBooleanExtra(EXTRA_AUTO_FALLBACK, true)

        val promptInfo = BiometricPrompt.PromptInfo.Builder().apply{
            setTitle(getString(R.string.auth_prompt_title))
            setDescription(getString(R.string.auth_prompt_description))
            if (autoFallback) {
                setDeviceCredentialAllowed(true)
            } else {
                setDeviceCredentialAllowed(false)
                // When device credentials are not allowed, BiometricPrompt requires negative
                // button text, and build throws without it. Pressing that button reaches the
                // callback as ERROR_NEGATIVE_BUTTON, which cancels validation.
                setNegativeButtonText(getString(R.string.auth_prompt_button_text))
            }
        }.build()

        // Callback methods run on the main thread through the main executor and act on this
        // activity.
        val biometricPrompt = BiometricPrompt(this, ContextCompat.getMainExecutor(this), BiometricAuthenticationCallback(this))
        biometricPrompt.authenticate(promptInfo)
    }

    fun launchDeviceCredential() {
        log.debug(TAG, "Launching Device Credential Activity")
        val activity = this
        // Set before the intent is even built, so the flag already counts as pending when
        // startActivityForResult runs.
        credentialRequested = true
        val keyguardManager = activity.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
        val credentialIntent = keyguardManager.createConfirmDeviceCredentialIntent(null, null)
        if (credentialIntent == null) {
            // No secure lock screen to confirm with: the validation fails, as without fallback.
            credentialRequested = false
            closeActivity()
            userValidationManager.failValidation()
            return
        }
        startActivityForResult(
                credentialIntent,
                REQUEST_CODE_DEVICE_CREDENTIAL
        )
    }

    companion object {
        val TAG: String = UserValidationActivity::class.java.simpleName
        /**
         * onActivityResult matches on this code, so any other request code only closes the
         * activity.
         */
        const val REQUEST_CODE_DEVICE_CREDENTIAL = 11
        const val EXTRA_AUTO_FALLBACK = "auto_fallback"
    }
}
