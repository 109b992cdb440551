/*
 * Dialog button listener that sends the storage activity through navigateBack, whichever button id
 * is clicked.
 */
package com.minonia.android.features.storage.view

import android.content.DialogInterface

internal class ListFailDialogListener(private val activity: StorageManagementActivity) :
    DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, id: Int) = activity.navigateBack()
}
