/*
 * Shows the dialog unless its owner activity is missing or finishing, or it is already showing. An
 * exception from show() is logged at debug level and does not propagate.
 */
package com.minonia.auth.wl.activities;

import android.app.Dialog;

class ShowDialogRunnable implements Runnable {

    final  AuthWebUiActivity activity;
    final Dialog dialog;

    ShowDialogRunnable(AuthWebUiActivity activity, Dialog dialog){
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void run() {
        if (dialog.getOwnerActivity() == null || dialog.getOwnerActivity().isFinishing()) {
            activity.logger.d("AuthWebUiActivity", "showCustomDialog ignored");
        } else if (!dialog.isShowing()) {
            try {
                this.dialog.show();
            } catch (Exception e) {
                activity.logger.d("AuthWebUiActivity", "showCustomDialog, exc: %s", e);
            }
        }
    }
}
