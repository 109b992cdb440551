package com.bridato.syncdrive.android.ui.gui.familyshare

import androidx.appcompat.app.AlertDialog

/**
 * Posted to the UI thread when displaying error alert dialogs.
 */
internal class ShowDialogRunnable(private val dialog: AlertDialog) : Runnable {

    /**
     * Shows a dialog on the UI thread.
     */
    override fun run() {
        // showErrorDialog runs this through runOnUiThread.
        dialog.show()
    }
}
