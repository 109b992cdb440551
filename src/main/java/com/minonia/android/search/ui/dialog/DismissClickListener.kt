/*
 * Single shared dialog button listener that dismisses the dialog for any button pressed.
 */
package com.minonia.android.search.ui.dialog

import android.content.DialogInterface

internal object DismissClickListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
