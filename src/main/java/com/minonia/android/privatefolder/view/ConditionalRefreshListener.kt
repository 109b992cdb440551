/*
 * Dismisses the clicked dialog; closeFlow runs only if isMakePrivate, isFromDelete or
 * isFromMoveBack is set, and otherwise the activity stays as it is.
 */
package com.minonia.android.privatefolder.view

import android.content.DialogInterface

internal class ConditionalRefreshListener(private val activity: PrivateFolderActivity)
                : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        if (activity.isMakePrivate || activity.isFromDelete || activity.isFromMoveBack) {
            PrivateFolderActivity.closeFlow(activity, false)
        }
    }
}
