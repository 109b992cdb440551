/*
 * Dismisses the activity's shared dialog, then calls startCloudForLifeRegistration on the
 * activity.
 */
package com.minonia.android.privatefolder.view

import android.content.DialogInterface

internal class DismissAndReloadListener(private val activity: PrivateFolderActivity)
                : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        activity.dialog.dismiss()
        activity.startCloudForLifeRegistration()
    }
}
