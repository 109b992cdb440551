/*
 * Confirm handler for the picker dialog: it cancels the dialog first, then passes the picker
 * itself, the selected items, the activity and the selection source to the picker's UX service
 * provider to share them.
 */
package com.bridato.syncdrive.android.ui.gui.familyshare

import android.app.Activity
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import com.minonia.android.familyshare.sdk.SelectionSource

internal class FamilySharePickerConfirmListener(private val picker: FamilySharePicker, private val dialog: AlertDialog, private val selectedItems: List<*>, private val activity: Activity, private val source: SelectionSource) : DialogInterface.OnClickListener {

    override fun onClick(arg0: DialogInterface, arg1: Int) {
        dialog.cancel()
        picker.familyShareUxServiceProvider.shareWithSelection(picker, selectedItems, activity, source)
    }
}
