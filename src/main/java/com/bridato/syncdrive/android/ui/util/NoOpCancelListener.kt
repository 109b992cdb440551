/*
 * A dialog cancel listener that does nothing when the dialog is cancelled.
 */
package com.bridato.syncdrive.android.ui.util

import android.content.DialogInterface

internal object NoOpCancelListener : DialogInterface.OnCancelListener {
    override fun onCancel(dialog: DialogInterface?) {
    }
}
