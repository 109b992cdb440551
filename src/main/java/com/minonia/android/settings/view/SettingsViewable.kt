/*
 * Callbacks the presenter uses to get a Context and to drive the biometric row and dialog.
 */
package com.minonia.android.settings.view

import android.content.Context

interface SettingsViewable {
    fun showEnableBiometricsDialog()
    fun getViewContext(): Context?
    fun setBiometricAuthAvailable(isSupported: Boolean)
    fun setBiometricSwitchChecked(isChecked: Boolean)
}
