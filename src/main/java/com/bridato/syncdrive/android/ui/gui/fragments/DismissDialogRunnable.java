/*
 * Dismisses the dialog held by the given DataCallback when run; that dialog must be non-null by
 * then.
 */
package com.bridato.syncdrive.android.ui.gui.fragments;

class DismissDialogRunnable implements Runnable {

    final DataCallback dialogHolder;

    DismissDialogRunnable(DataCallback dataCallback) {
        dialogHolder = dataCallback;
    }

    @Override
    public void run() {
        dialogHolder.dialog.dismiss();
    }
}
