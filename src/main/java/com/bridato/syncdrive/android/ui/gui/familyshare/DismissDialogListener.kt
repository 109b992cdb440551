/*
 * On any click, calls cancel on the dialog passed at construction; the clicked interface and
 * button index are ignored.
 */
package com.bridato.syncdrive.android.ui.gui.familyshare

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog

internal class DismissDialogListener(private val dialog: AlertDialog) : DialogInterface.OnClickListener {

    override fun onClick(arg0: DialogInterface, arg1: Int) {
        dialog.cancel()
    }
}
