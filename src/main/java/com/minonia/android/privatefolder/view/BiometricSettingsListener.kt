/*
 * Dialog button handler that closes the activity's dialog, records biometric as the preferred
 * authorization, then opens the system security settings screen.
 */
package com.minonia.android.privatefolder.view

import android.content.DialogInterface
import android.content.Intent

internal class BiometricSettingsListener(private val activity: PrivateFolderActivity) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        activity.dialog.dismiss()
        activity.preferenceManager.savePrivateFolderPreferredAuthorization("biometric")
        activity.startActivity(Intent("android.settings.SECURITY_SETTINGS"))
    }
}
