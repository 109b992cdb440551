/*
 * Handles OK on the turn-off confirmation. It dismisses the fragment's current dialog, then asks
 * the presenter to toggle biometrics if the fragment still has a Context.
 */
package com.minonia.android.settings.view

import android.content.DialogInterface

internal class BiometricToggleConfirmListener(private val settingsFragment: PrivateFolderSettingsFragment) :
    DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        settingsFragment.dialog.dismiss()
        settingsFragment.context?.let {
            settingsFragment.settingsPresentable.toggleBiometric(it)
        }
    }
}
