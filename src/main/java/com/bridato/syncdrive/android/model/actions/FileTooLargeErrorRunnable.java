/*
 * Posted when execute() rejects an oversize file; running it sends the error to matching
 * listeners.
 */
package com.bridato.syncdrive.android.model.actions;

class FileTooLargeErrorRunnable implements Runnable {
    final DownloadFileAction action;

    FileTooLargeErrorRunnable(DownloadFileAction action) {
        this.action = action;
    }

    @Override
    public void run() {
        DownloadFileAction.signalActionError(action);
    }
}
