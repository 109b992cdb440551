/*
 * Applies a content-check response to BackupStatusFragment's status line, reaching the fragment
 * through the BackupStatusCallback it was built with. It records the response in
 * checkingForUpdate. Then, only when no backup is running, it shows either a pending message with
 * the pending icon or the backed-up status. It changes views, so it must run on the UI thread.
 */
package com.bridato.syncdrive.android.ui.gui.fragments;

import com.tracfone.simple.cloud.R;

class BackupStatusUpdater implements Runnable {

    final BackupStatusFragment.BackupStatusCallback fragmentHolder;
    final Boolean response;

    BackupStatusUpdater(
            BackupStatusFragment.BackupStatusCallback fragment, Boolean response) {
        fragmentHolder = fragment;
        this.response = response;
    }

    @Override
    public void run() {
        // A detached fragment has no activity for resources or views, so the update is dropped.
        if (null == fragmentHolder.backupStatusFragment.getActivity()) {
            return;
        }
        fragmentHolder.backupStatusFragment.logger.d("BackupStatusFragment", "updatePendingStatusLine, response: %b", response);
        // This is stored before the running-backup check, so the flag stays current even when the
        // text is left unchanged.
        fragmentHolder.backupStatusFragment.checkingForUpdate = response;
        if (!fragmentHolder.backupStatusFragment.backupManager.isBackupRunning()) {
            if (response) {
                // A true response shows the first-backup text when no sync has yet succeeded, and
                // the content-pending text otherwise; both put the scaled pending icon at the
                // start of the text view.
                if (!fragmentHolder.backupStatusFragment.hasLastSuccessfulSync) {
                    fragmentHolder.backupStatusFragment.backupStatusTextView.setText(R.string.home_screen_pending_first_backup);
                    fragmentHolder.backupStatusFragment.setStatusDescription(R.string.home_screen_pending_first_backup);
                    fragmentHolder.backupStatusFragment.setStatusIcon(R.drawable.asset_status_pending);
                    fragmentHolder.backupStatusFragment.backupStatusTextView
                            .setCompoundDrawablesWithIntrinsicBounds(fragmentHolder.backupStatusFragment.getScaledDrawable(R.drawable.asset_status_pending), null,
                                    null, null);
                } else {
                    fragmentHolder.backupStatusFragment.backupStatusTextView.setText(R.string.home_screen_content_pending);
                    fragmentHolder.backupStatusFragment.setStatusDescription(R.string.home_screen_content_pending);
                    fragmentHolder.backupStatusFragment.setStatusIcon(R.drawable.asset_status_pending);
                    fragmentHolder.backupStatusFragment.backupStatusTextView
                            .setCompoundDrawablesWithIntrinsicBounds(fragmentHolder.backupStatusFragment.getScaledDrawable(R.drawable.asset_status_pending), null,
                                    null, null);
                }
            } else {
                fragmentHolder.backupStatusFragment.showBackedUpStatus();
            }
        }
    }
}
