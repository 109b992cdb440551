/*
 * Button listener that cancels the dialog it was built with, ignoring the clicked interface and
 * button index.
 */
package com.bridato.syncdrive.android.ui.gui.familyshare

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog

internal class CancelDialogListener(private val dialog: AlertDialog) :
    DialogInterface.OnClickListener {

    override fun onClick(arg0: DialogInterface, arg1: Int) {
        dialog.cancel()
    }
}
