/*
 * Posted when execute() finds too little space; running it sends the error to matching listeners.
 */
package com.bridato.syncdrive.android.model.actions;

class NoSpaceErrorRunnable implements Runnable {
    final DownloadFileAction action;

    NoSpaceErrorRunnable(DownloadFileAction action) {
        this.action = action;
    }

    @Override
    public void run() {
        DownloadFileAction.signalActionError(action);
    }
}
