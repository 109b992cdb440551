/*
 * Declares the private-folder settings operations: capability checks and the biometric-preference
 * read, plus reset and login flows that take the SettingsPresentable used to report results.
 */
package com.minonia.android.privatefolder.settings

import android.content.Context
import com.minonia.android.settings.presenter.SettingsPresentable

interface PrivateFolderSettingsModel {
    fun isId3Supported(context: Context) : Boolean
    fun isBiometricSupported(context: Context) : Boolean
    fun resetSecurityQuestions(settingsPresentable: SettingsPresentable, context: Context)
    fun resetPin(settingsPresentable: SettingsPresentable, context: Context)
    fun isBiometricPreferred() : Boolean
    fun loginId3(settingsPresentable: SettingsPresentable, context: Context)
}
