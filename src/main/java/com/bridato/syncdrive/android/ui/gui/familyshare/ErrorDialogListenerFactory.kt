/*
 * Builds the OK-button listener for an error dialog, given the activity and the dialog being
 * shown.
 */
package com.bridato.syncdrive.android.ui.gui.familyshare

import android.app.Activity
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog

public interface ErrorDialogListenerFactory {
    fun createClickListener(activity:Activity,dialog: AlertDialog) : DialogInterface.OnClickListener
}
