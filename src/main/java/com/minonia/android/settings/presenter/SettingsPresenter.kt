/*
 * Sits between the settings view and PrivateFolderSettingsModel: user actions go to the model
 * along with this presenter and a Context. Biometric state read from the model is pushed back to
 * the view as switch and availability updates. Success messages appear as short toasts through
 * ToastMaker. The presenter keeps no state of its own, so each call reads the model afresh.
 */
package com.minonia.android.settings.presenter

import android.content.Context
import android.widget.Toast
import app.toast.ToastMaker
import com.minonia.android.privatefolder.settings.PrivateFolderSettingsModel
import com.minonia.android.settings.view.SettingsViewable
import com.tracfone.simple.cloud.R

class SettingsPresenter(
        private val settingsViewable:SettingsViewable,
        private val settingsModel: PrivateFolderSettingsModel,
        private val toastFactory: ToastMaker
): SettingsPresentable {

    override fun getViewContext(): Context? {
        return settingsViewable.getViewContext()
    }

    override fun showSecurityQuestionsResetSuccess() {
        toastFactory.makeToastResource(R.string.private_folder_settings_reset_security_questions_success,
                Toast.LENGTH_SHORT).show()
    }

    override fun resetSecurityQuestions(context: Context) {
        settingsModel.resetSecurityQuestions(this, context)
    }

    /**
     * Does nothing when the view has no Context. Example: preferred = true and supported = false
     * gives an unchecked switch plus the enable-biometrics dialog, while preferred = true and
     * supported = true just checks the switch.
     */
    override fun refreshBiometricSwitch() {
        val isSetting = settingsModel.isBiometricPreferred()
        val context = settingsViewable.getViewContext()
        context?.let {
            val isSupported = settingsModel.isBiometricSupported(it)
            settingsViewable.setBiometricSwitchChecked(isSetting && isSupported)
            // Biometrics are preferred but no longer available on the device
            if (isSetting && !isSupported) {
                settingsViewable.showEnableBiometricsDialog()
            }
        }
    }

    /**
     * Only the ID3 check decides whether the row is usable. When it is false, the switch state is
     * left to setBiometricAuthAvailable(false), which unchecks it. Unlike refreshBiometricSwitch,
     * no dialog is shown here.
     */
    override fun refreshSettings(context: Context) {
        val isSupported = settingsModel.isId3Supported(context)
        settingsViewable.setBiometricAuthAvailable(isSupported)
        if (isSupported) {
            val isUsingBio = settingsModel.isBiometricPreferred() && settingsModel.isBiometricSupported(context)
            settingsViewable.setBiometricSwitchChecked(isUsingBio)
        }
    }

    override fun resetPin(context: Context) {
        settingsModel.resetPin(this, context)
    }

    override fun showPinResetSuccess() {
        toastFactory.makeToastResource(R.string.private_folder_settings_reset_pin_success,
                Toast.LENGTH_SHORT).show()
    }

    /**
     * The toggle is handed to the model's loginId3 together with this presenter, and no view state
     * is changed here first.
     */
    override fun toggleBiometric(context: Context) {
        settingsModel.loginId3(this, context)
    }
}
