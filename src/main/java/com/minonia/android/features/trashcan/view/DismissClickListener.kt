/*
 * A stateless, shared button listener that only dismisses the dialog it is attached to.
 */
package com.minonia.android.features.trashcan.view

import android.content.DialogInterface

internal object DismissClickListener : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }

}
