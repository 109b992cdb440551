/*
 * Receives the result of the security-question reset that resetSecurityQuestions starts. On
 * success it logs and shows the reset confirmation through the stored SettingsPresentable. An
 * AuthorizationException is only logged, and the launch and registration hooks do nothing.
 */
package com.minonia.android.privatefolder.settings

import com.minonia.android.privatefolder.auth.AuthorizationCallback
import com.minonia.android.privatefolder.auth.AuthorizationException

internal class ResetSecurityQuestionsAuthCallback(
    private val settingsModel: PrivateFolderSettingsModelImpl
) : AuthorizationCallback {

    override fun launchWithoutLoginPrompt() = Unit

    override fun onRegistrationSuccess() = Unit

    override fun onAuthSuccess() {
        settingsModel.log.debug(TAG, "onAuthSuccess for id3 reset security questions")
        settingsModel.settingsPresentable.showSecurityQuestionsResetSuccess()
    }

    override fun onAuthorizationError(exception: AuthorizationException) {
        settingsModel.log.error(TAG, "onAuthFailure for id3 reset security questions", exception)
    }

    companion object {
        /**
         * Uses the same log tag string as the other settings callbacks.
         */
        private const val TAG = "SettingsModelImpl"
    }
}
