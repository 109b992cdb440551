/*
 * Handler for the cancel button of the upload and download dialog. When uploads are paused, it
 * marks the uploader cancelled, runs a new upload task and clears progress and pause reasons.
 * Every click then flags the cancel as user-made, shows the cancelled text, dismisses the dialog
 * and finishes the screen.
 */
package com.bridato.syncdrive.android.ui.gui.activities;

import android.content.DialogInterface;

import com.tracfone.simple.cloud.R;

class UploadDownloadCancelDialogListener implements DialogInterface.OnClickListener {
    final UploadDownloadStatusActivity activity;

    UploadDownloadCancelDialogListener(UploadDownloadStatusActivity uploadDownloadStatusActivity) {
        this.activity = uploadDownloadStatusActivity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // Paused with pending uploads: cancel only while no cancel is already under way.
        if (this.activity.isUploadPaused() && !this.activity.uploadStatusUiUpdater.isCancelled() && !this.activity.uploadQueue.isQueueEmpty()) {
            this.activity.uploadStatusUiUpdater.setCancelled(true);
            this.activity.uploadTaskProvider.get().execute(new Void[0]);
            this.activity.transferProgressPresenter.clearProgress();
            this.activity.transferProgressPresenter.resetPauseReasons();
        } else if (this.activity.isUploadPaused() && this.activity.uploadQueue.isQueueEmpty()) {
            this.activity.transferProgressPresenter.clearProgress();
            this.activity.transferProgressPresenter.resetPauseReasons();
            this.activity.uploadStatusUiUpdater.setCancelled(true);
            this.activity.uploadTaskProvider.get().execute(new Void[0]);
        }
        // Runs on every click, even when uploads are not paused.
        this.activity.mSellaLio.setCancelledByUser(true);
        this.activity.transferProgressPresenter.updateProgressTextAndFinish(this.activity.getString(R.string.file_action_cancelled), true);
        dialogInterface.dismiss();
        this.activity.finish();
    }
}
