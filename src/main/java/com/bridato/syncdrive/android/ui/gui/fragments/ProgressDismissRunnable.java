/*
 * Dismisses the AllTabFragment progress dialog on the UI thread, clears the reference so later
 * checks see no dialog, and logs the dismissal.
 */
package com.bridato.syncdrive.android.ui.gui.fragments;

class ProgressDismissRunnable implements Runnable {
    final SparseArrayCallback callbackOwner;

    ProgressDismissRunnable(SparseArrayCallback callbackOwner) {
        this.callbackOwner = callbackOwner;
    }

    @Override
    public void run() {
        // The dialog is read when the runnable runs, not when it was posted, so it has to still be
        // set at that point.
        callbackOwner.fragment.dialog.dismiss();
        callbackOwner.fragment.dialog = null;
        callbackOwner.fragment.mLog.d(callbackOwner.fragment.buildLogTag(AllTabFragment.TAG), "getSimpleGuiCallback  progressbar dismissed ");
    }
}
