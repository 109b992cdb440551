/*
 * Dialog button handler that dismisses the activity's shared dialog and then closes the activity
 * through closeActivity.
 */
package com.minonia.android.privatefolder.view

import android.content.DialogInterface

internal class DismissAndRefreshListener(private val activity: PrivateFolderActivity)
                : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        activity.dialog.dismiss()
        activity.closeActivity()
    }
}
