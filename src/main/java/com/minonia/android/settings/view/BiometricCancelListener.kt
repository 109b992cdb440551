package com.minonia.android.settings.view

import android.content.DialogInterface
import android.widget.RelativeLayout
import com.tracfone.simple.cloud.R

/**
 * Both biometric dialogs use this listener. It dismisses the dialog and restores the row click
 * handler, leaving the switch state unchanged.
 */
internal class BiometricCancelListener(private val settingsFragment: PrivateFolderSettingsFragment) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        settingsFragment.dialog.dismiss()
        // Re-enable clicks on the biometric row that were disabled while the dialog was shown
        settingsFragment.fragmentView.findViewById<RelativeLayout>(R.id.private_folder_settings_biometric_auth).setOnClickListener(settingsFragment)
    }
}
