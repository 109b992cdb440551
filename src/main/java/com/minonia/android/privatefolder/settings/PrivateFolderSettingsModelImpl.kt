/*
 * Backs private-folder settings with the authorization manager and the general preferences. Each
 * flow method first stores the given SettingsPresentable in the lateinit field, then starts the
 * manager call with a callback object that holds this model. Those callbacks later read that field
 * and the logger, so the field must be set before the manager call, and each new flow overwrites
 * it.
 */
package com.minonia.android.privatefolder.settings

import android.content.Context
import com.bridato.syncdrive.android.model.util.PreferenceManager
import com.minonia.android.logging.Logger
import com.minonia.android.privatefolder.auth.PrivateFolderAuthorization
import com.minonia.android.settings.presenter.SettingsPresentable

class PrivateFolderSettingsModelImpl(
    internal val log: Logger,
    private val privateFolderAuthorizationManager: PrivateFolderAuthorization,
    private val preferenceManager: PreferenceManager,
) : PrivateFolderSettingsModel {

    lateinit var settingsPresentable: SettingsPresentable

    override fun isId3Supported(context: Context) : Boolean =
        privateFolderAuthorizationManager.isValidationAvailable(context)

    override fun isBiometricSupported(context: Context) : Boolean =
        privateFolderAuthorizationManager.isValidationEnrolled(context)

    override fun resetSecurityQuestions(settingsPresentable: SettingsPresentable, context: Context) {
        this.settingsPresentable = settingsPresentable
        privateFolderAuthorizationManager
            .resetSecurityQuestions(ResetSecurityQuestionsAuthCallback(this), context)
    }

    override fun resetPin(settingsPresentable: SettingsPresentable, context: Context) {
        this.settingsPresentable = settingsPresentable
        privateFolderAuthorizationManager
            .resetPin(ResetPinAuthCallback(this), context)
    }

    /**
     * A missing key reads as "id3", so only a stored "biometric" gives true.
     */
    override fun isBiometricPreferred() : Boolean =
        "biometric" == preferenceManager.getGeneralPreferences().getString("private_folder_preferred_authorization", "id3")

    override fun loginId3(settingsPresentable: SettingsPresentable, context: Context) {
        this.settingsPresentable = settingsPresentable
        privateFolderAuthorizationManager
            .authorize(Id3LoginAuthCallback(this), context, true)
    }

    fun updatePreferredAuthorization() {
        val context = settingsPresentable.getViewContext()
        // Writes "id3" only when biometric is currently preferred, a view context exists and
        // biometric is enrolled; every other case writes "biometric". Example: a stored "id3"
        // yields "biometric", and a stored "biometric" with a null context writes "biometric"
        // again.
        if (isBiometricPreferred() && context != null && isBiometricSupported(context)) {
            preferenceManager.savePrivateFolderPreferredAuthorization("id3")
        } else {
            preferenceManager.savePrivateFolderPreferredAuthorization("biometric")
        }
    }

}
