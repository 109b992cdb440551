/*
 * Cancels the AlertDialog given at construction rather than the dialog that reported the click.
 */
package com.bridato.syncdrive.android.ui.gui.familyshare

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog

internal class CancelClickListener(private val alertDialog: AlertDialog) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        alertDialog.cancel()
    }
}
