package com.bridato.syncdrive.android.ui.gui.fragments;

import android.content.DialogInterface;

/**
 * Stops the whole backup (not only media) through the outer click listener's backup manager, then
 * closes the dialog.
 */
class ConfirmDialogListener implements DialogInterface.OnClickListener {

    final BackupStatusFragment.BackupButtonClickListener clickListener;

    ConfirmDialogListener(BackupStatusFragment.BackupButtonClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        clickListener.backupManager.stopBackup(false);
        dialog.dismiss();
    }
}
