/*
 * Calls the activity's reload on click, without dismissing the dialog itself.
 */
package com.minonia.android.privatefolder.view

import android.content.DialogInterface

internal class ReloadOnClickListener(private val activity: PrivateFolderActivity) :
                DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        activity.reload()
    }
}
