/*
 * Handles OK on the enable-biometrics dialog by dismissing it and opening the system security
 * settings screen. The screen opens only while the fragment is attached to an activity, because
 * Fragment.startActivity throws otherwise.
 */
package com.minonia.android.settings.view

import android.content.DialogInterface
import android.content.Intent
import android.provider.Settings

internal class SecuritySettingsListener(private val settingsFragment: PrivateFolderSettingsFragment) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        settingsFragment.dialog.dismiss()
        if(settingsFragment.activity != null) {
            settingsFragment.startActivity(Intent(Settings.ACTION_SECURITY_SETTINGS))
        }
    }
}
