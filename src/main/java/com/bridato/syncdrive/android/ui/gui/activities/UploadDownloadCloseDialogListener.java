/*
 * Handler for the close button of the upload and download dialog: it dismisses the dialog and
 * finishes the screen, leaving transfers untouched.
 */
package com.bridato.syncdrive.android.ui.gui.activities;

import android.content.DialogInterface;

class UploadDownloadCloseDialogListener implements DialogInterface.OnClickListener {
    final UploadDownloadStatusActivity activity;

    UploadDownloadCloseDialogListener(UploadDownloadStatusActivity uploadDownloadStatusActivity) {
        this.activity = uploadDownloadStatusActivity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        this.activity.finish();
    }
}
