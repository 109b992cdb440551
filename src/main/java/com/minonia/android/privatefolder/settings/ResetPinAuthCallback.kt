/*
 * Receives the result of the PIN reset that resetPin starts. On success it logs and tells the
 * stored SettingsPresentable to show the reset confirmation. An error is only logged, and the
 * other two hooks do nothing.
 */
package com.minonia.android.privatefolder.settings

import com.minonia.android.privatefolder.auth.AuthorizationCallback
import com.minonia.android.privatefolder.auth.AuthorizationException

internal class ResetPinAuthCallback(
    private val settingsModel: PrivateFolderSettingsModelImpl
) : AuthorizationCallback {
    override fun launchWithoutLoginPrompt() = Unit
    override fun onRegistrationSuccess() = Unit

    override fun onAuthSuccess() {
        settingsModel.log.debug(TAG, "onAuthSuccess for id3 reset pin")
        settingsModel.settingsPresentable.showPinResetSuccess()
    }

    override fun onAuthorizationError(exception: AuthorizationException) {
        settingsModel.log.error(TAG, "onAuthFailure for id3 reset pin", exception)
    }

    companion object {
        private const val TAG = "SettingsModelImpl"
    }
}
