/*
 * Cancel handler for the one-touch upload wifi dialog. It logs the click under the activity's tag,
 * then finishes the activity.
 */
package com.bridato.syncdrive.android.ui.gui.activities;

import android.view.View;

class OneTouchCancelListener implements View.OnClickListener {

    final OneTouchUploadActivity activity;

    OneTouchCancelListener(OneTouchUploadActivity activity) {
        super();
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.log.debug(OneTouchUploadActivity.TAG, "onClick(Cancel) on wifi dialog ");
        activity.finish();
    }
}
