/*
 * Posted to the UI thread by UnsupportedItemsHandler, this shows an alert built from ready-made
 * title, message and button strings.
 */
package com.bridato.syncdrive.android.ui.util;

import android.app.Activity;

class FatalErrorDialogRunnable implements Runnable {

    final UnsupportedItemsHandler owner;

    final Activity activity;

    final String title;

    final String message;

    final String buttonText;

    FatalErrorDialogRunnable(UnsupportedItemsHandler owner, Activity activity, String title, String message,
                             String buttonText) {
        this.owner = owner;
        this.activity = activity;
        this.title = title;
        this.message = message;
        this.buttonText = buttonText;
    }

    @Override
    public void run() {
        // The dialog factory is read from the owner when run() executes, not when the runnable is
        // built.
        owner.dialogFactory.createAlertDialogFromStrings(activity, title, message, buttonText, null)
                   .show();
    }
}
