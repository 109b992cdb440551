/*
 * Stateless singleton that only dismisses the dialog that was clicked; a null dialog is ignored.
 */
package com.minonia.android.privatefolder.view

import android.content.DialogInterface

internal object DismissDialogListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        dialog?.dismiss()
    }
}
