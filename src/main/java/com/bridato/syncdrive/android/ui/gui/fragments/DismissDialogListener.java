package com.bridato.syncdrive.android.ui.gui.fragments;

import android.content.DialogInterface;

/**
 * Dialog listener that dismisses the dialog on click.
 */
class DismissDialogListener implements DialogInterface.OnClickListener {

    /**
     * Ctor
     * 
     * @param webViewFragment The WebViewFragment which is associated with this Dismiss Dialog Listener
     */
    DismissDialogListener(WebViewFragment webViewFragment) {
    }

    /**
     * Only closes the dialog; the click listener passed in is not kept.
     */
    DismissDialogListener(BackupStatusFragment.BackupButtonClickListener clickListener) {
    }

    /**
     * Each call of onClick will dismiss the current Alert Dialog.
     * 
     * @param dialog reference to the current used dialog
     * @param whichButton the current pressed button
     */
    @Override
    public void onClick(DialogInterface dialog, int whichButton) {
        // Holds no state; any button only dismisses the dialog.
        dialog.dismiss();
    }
}
