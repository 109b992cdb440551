package com.bridato.syncdrive.android.ui.gui.activities;

import android.content.DialogInterface;

class UploadDownloadCancelDialogListener implements DialogInterface.OnClickListener {
    final UploadDownloadStatusActivity activity;

    UploadDownloadCancelDialogListener(UploadDownloadStatusActivity uploadDownloadStatusActivity) {
        this.activity = uploadDownloadStatusActivity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // Paused with pending uploads: cancel only while the status checker is idle.
        if (this.activity.isUploadPaused() && !this.activity.statusChecker.isBusy() && this.activity.uploadManager.hasPendingUploads()) {
            this.activity.uploadManager.setCancelled(true);
            this.activity.taskProvider.get().execute(new Void[0]);
            this.activity.statusViews.clearProgress();
            this.activity.statusViews.clearStatus();
        } else if (this.activity.isUploadPaused() && !this.activity.uploadManager.hasPendingUploads()) {
            this.activity.statusViews.clearProgress();
            this.activity.statusViews.clearStatus();
            this.activity.uploadManager.setCancelled(true);
            this.activity.taskProvider.get().execute(new Void[0]);
        }
        // Runs for every button: marks the cancel as user-initiated, updates the views, and closes
        // the screen.
        this.activity.mSellaLio.setCancelledByUser(true);
        this.activity.statusViews.onCancelled();
        dialogInterface.dismiss();
        this.activity.finish();
    }
}
