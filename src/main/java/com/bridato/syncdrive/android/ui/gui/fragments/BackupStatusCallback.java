package com.bridato.syncdrive.android.ui.gui.fragments;

import com.bridato.syncdrive.android.model.datalayer.gui.callback.AbstractTaskCallback;

/**
 * Result of the home screen's restore notification (content) check. Success and failure both mark
 * the check finished, so an initial backup waiting on it starts either way.
 */
class BackupStatusCallback extends AbstractTaskCallback {

    final SlidesHomeScreenFragment fragment;

    BackupStatusCallback(SlidesHomeScreenFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object result) {
        Boolean response = (Boolean) result;
        fragment.syncController.startInitialBackupIfWaitingForContentCheck();
    }

    @Override
    public boolean onFailure(Exception e) {

        fragment.syncController.startInitialBackupIfWaitingForContentCheck();
        return true;
    }
}
