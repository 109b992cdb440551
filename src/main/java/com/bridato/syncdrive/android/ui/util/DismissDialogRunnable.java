/*
 * Closes the dialog held by a PrintShopCallback when run, so that the dismissal can be posted to
 * the UI thread.
 */
package com.bridato.syncdrive.android.ui.util;

class DismissDialogRunnable implements Runnable {
    final PrintShopCallback owner;

    DismissDialogRunnable(PrintShopCallback printShopCallback) {
        owner = printShopCallback;
    }

    @Override
    public void run() {
        PrintShopCallback printShopCallback = owner;
        printShopCallback.dialog.dismiss();
    }
}
