/*
 * Contract the settings view calls into: actions that take a Context, refresh calls that update
 * the biometric controls, and success toasts.
 */
package com.minonia.android.settings.presenter

import android.content.Context

interface SettingsPresentable {
    fun showPinResetSuccess()
    fun refreshBiometricSwitch()
    fun resetPin(context: Context)
    fun toggleBiometric(context: Context)
    fun getViewContext(): Context?
    fun showSecurityQuestionsResetSuccess()
    fun refreshSettings(context: Context)
    fun resetSecurityQuestions(context: Context)
}
