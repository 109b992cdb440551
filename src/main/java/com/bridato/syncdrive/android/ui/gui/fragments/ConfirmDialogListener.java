package com.bridato.syncdrive.android.ui.gui.fragments;

import android.content.DialogInterface;

/**
 * Stops the backup through the outer click listener's manager and activity, then closes the
 * dialog.
 */
class ConfirmDialogListener implements DialogInterface.OnClickListener {

    final BackupStatusFragment.BackupButtonClickListener clickListener;

    ConfirmDialogListener(BackupStatusFragment.BackupButtonClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        clickListener.backupManager.stopBackup(clickListener.activity, false);
        dialog.dismiss();
    }
}
