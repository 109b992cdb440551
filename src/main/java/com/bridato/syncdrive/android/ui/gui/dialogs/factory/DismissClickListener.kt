/*
 * A stateless singleton listener that dismisses whichever dialog reported the click, whatever
 * button was pressed.
 */
package com.bridato.syncdrive.android.ui.gui.dialogs.factory

import android.content.DialogInterface

internal object DismissClickListener : DialogInterface.OnClickListener {
    override fun onClick(dialogInterface: DialogInterface, i: Int) {
        dialogInterface.dismiss()
    }
}
