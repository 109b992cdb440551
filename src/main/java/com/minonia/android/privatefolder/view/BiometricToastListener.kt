/*
 * Dialog button handler that closes the activity's dialog and records biometric as the preferred
 * authorization. It then shows a short toast instead of opening the settings screen.
 */
package com.minonia.android.privatefolder.view

import android.content.DialogInterface
import android.widget.Toast
import com.tracfone.simple.cloud.R

internal class BiometricToastListener(private val activity: PrivateFolderActivity)
                : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        activity.dialog.dismiss()
        activity.preferenceManager.savePrivateFolderPreferredAuthorization("biometric")
        activity.toastFactory.makeToast(R.string.private_folder_use_biometrics_toast_message,
                Toast.LENGTH_SHORT).show()
    }
}
