/*
 * Click listener for the restore options screen whose only action is finishing that activity.
 */
package com.bridato.syncdrive.android.ui.gui.activities;

import android.view.View;

class RestoreCancelListener implements View.OnClickListener {

    private final RestoreOptionsActivity activity;

    RestoreCancelListener(RestoreOptionsActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
	public void onClick(View v) {
        activity.finish();
    }
}
