/*
 * OK handler for the one-touch upload wifi dialog. It logs the click and runs the provisioning
 * check unless checkMDNChange(true) returns true.
 */
package com.bridato.syncdrive.android.ui.gui.activities;

import android.view.View;

class OneTouchOkListener implements View.OnClickListener {

    final OneTouchUploadActivity activity;

    OneTouchOkListener(OneTouchUploadActivity activity) {
        super();
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.log.debug(OneTouchUploadActivity.TAG, "onClick(OK) on wifi dialog ");
        if (!activity.mSellaLio.checkMDNChange(true)) {
            activity.checkProvisioning();
        }
    }
}
