package com.bridato.syncdrive.android.ui.gui.fragments;

import com.bridato.syncdrive.android.model.datalayer.gui.callback.AbstractTaskCallback;

/**
 * Success and failure both end in the same sync status refresh, so the task result does not change
 * what is shown.
 */
class BackupStatusCallback extends AbstractTaskCallback {

    final SlidesHomeScreenFragment fragment;

    BackupStatusCallback(SlidesHomeScreenFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object obj) {
        Boolean response = (Boolean) obj;
        fragment.syncController.startInitialBackupIfWaitingForContentCheck();
    }

    @Override
    public boolean onFailure(Exception e) {

        fragment.syncController.startInitialBackupIfWaitingForContentCheck();
        return true;
    }
}
