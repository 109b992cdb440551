/*
 * Handles the back key on a dialog. With backToDialog set, it records backPressed and, if the
 * alert may be shown, either finishes with USER_CANCELED or shows alertDialog. Otherwise it asks
 * the page script to run fromAppGoBack().
 */
package com.elsadex.libs.spa;

import android.content.DialogInterface;
import android.view.KeyEvent;

class BackKeyListener implements DialogInterface.OnKeyListener  {
    final FujifilmSPASDKActivity activity;

    BackKeyListener(FujifilmSPASDKActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Acting only on ACTION_UP keeps one press from being handled on both key down and key up.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            if (this.activity.backToDialog) {
                this.activity.backPressed = true;
                if (this.activity.canShowDialog(this.activity.alertDialog)) {
                    if (this.activity.finishOnBack) {
                        FujifilmSPASDKActivity.finishActivityWithCode(this.activity, FFSDKStatusCode.USER_CANCELED);
                    } else
                        this.activity.alertDialog.show();
                }
            } else {
                this.activity.evaluateScript("fromAppGoBack()");
            }
        }
        // Returning false leaves the key unconsumed, so the dialog's default key handling still
        // runs.
        return false;
    }
}
