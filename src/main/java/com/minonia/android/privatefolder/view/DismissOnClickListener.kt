/*
 * Dismisses the activity's dialog field, which may differ from the dialog passed to onClick.
 */
package com.minonia.android.privatefolder.view

import android.content.DialogInterface

internal class DismissOnClickListener(private val activity: PrivateFolderActivity) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        activity.dialog.dismiss()
    }
}
