/*
 * Posted to the UI thread by the fragment's onBegin (true) and onFinish (false). It stores the
 * flag in the fragment and reapplies the current status. While the flag is true, it also disables
 * the backup button and dims it to 70% opacity.
 */
package com.bridato.syncdrive.android.ui.gui.fragments;

class BackupStatusUpdateRunnable implements Runnable {

    final BackupStatusFragment fragment;
    final boolean checking;

    BackupStatusUpdateRunnable(BackupStatusFragment fragment, boolean isChecking) {
        this.fragment = fragment;
        checking = isChecking;
    }

    @Override
    public void run() {
        if (fragment.getActivity() == null) {
            return;
        }
        fragment.checkingForUpdate = checking;
        fragment.updatePendingStatusLine(fragment.globalBackupStatus, fragment.checkingForUpdate);
        // Clickable, enabled and alpha are all driven by the same flag, so they cannot disagree.
        fragment.backupButtonLayout.setClickable(!checking);
        fragment.backupButtonLayout.setEnabled(!checking);
        if (!checking) {
            fragment.backupButtonLayout.setAlpha(1);
        } else {
            fragment.backupButtonLayout.setAlpha(0.7f);
        }
    }
}
