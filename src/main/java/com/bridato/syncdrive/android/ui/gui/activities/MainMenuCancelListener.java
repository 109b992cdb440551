/*
 * Dialog cancel listener that runs the main menu activity's initial sync whenever the dialog is
 * cancelled, so cancelling still goes on to syncing.
 */
package com.bridato.syncdrive.android.ui.gui.activities;

import android.content.DialogInterface;

class MainMenuCancelListener implements DialogInterface.OnCancelListener {
    final MainMenuActivity activity;

    MainMenuCancelListener(MainMenuActivity activity) {
        this.activity = activity;
    }

    @Override // android.content.DialogInterface.OnCancelListener
    public void onCancel(DialogInterface dialog) {
        this.activity.startInitialSync();
    }
}
