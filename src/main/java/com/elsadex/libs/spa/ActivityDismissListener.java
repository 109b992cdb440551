/*
 * Clears the owning activity's alertShowing flag whenever the dialog this listener is attached to
 * is dismissed.
 */
package com.elsadex.libs.spa;

import android.content.DialogInterface;

class ActivityDismissListener implements DialogInterface.OnDismissListener {
    final FujifilmSPASDKActivity activity;

    ActivityDismissListener(FujifilmSPASDKActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        this.activity.alertShowing = false;
    }
};
