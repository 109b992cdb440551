package com.bridato.syncdrive.android.ui.gui.fragments;

/**
 * Reads the callback's dialog when run, not when built.
 */
class DismissDialogRunnable implements Runnable {

    final AbstractDataFragment.DialogCallback dialogHolder;

    DismissDialogRunnable(AbstractDataFragment.DialogCallback dataCallback) {
        dialogHolder = dataCallback;
    }

    @Override
    public void run() {
        dialogHolder.dialog.dismiss();
    }
}
