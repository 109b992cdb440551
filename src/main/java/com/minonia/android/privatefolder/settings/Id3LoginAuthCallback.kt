/*
 * Handles the outcome of the id3 login that loginId3 starts. On success it switches the stored
 * preferred authorization and refreshes the biometric switch. A failure is only logged, and the
 * launch and registration hooks do nothing.
 */
package com.minonia.android.privatefolder.settings

import com.minonia.android.privatefolder.auth.AuthorizationCallback
import com.minonia.android.privatefolder.auth.AuthorizationException

internal class Id3LoginAuthCallback(
    private val settingsModel: PrivateFolderSettingsModelImpl
) : AuthorizationCallback {

    override fun launchWithoutLoginPrompt() = Unit

    override fun onRegistrationSuccess() = Unit

    override fun onAuthSuccess() {
        settingsModel.log.debug(TAG, "onAuthSuccess for id3 login")
        // Switch the preferred authorization between id3 and biometric
        settingsModel.updatePreferredAuthorization()
        // Depends on loginId3 having set settingsPresentable beforehand; reading the lateinit
        // field before it is set would throw.
        settingsModel.settingsPresentable.refreshBiometricSwitch()
    }

    override fun onAuthorizationError(exception: AuthorizationException) {
        settingsModel.log.error(TAG, "onAuthFailure for id3 login", exception)
    }

    companion object {
        private const val TAG = "SettingsModelImpl"
    }
}
