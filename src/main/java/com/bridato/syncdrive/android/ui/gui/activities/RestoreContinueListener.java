/*
 * Moves from the restore options screen to RestoreActivity, forwarding two extras from the intent
 * that opened the options screen, then finishes it.
 */
package com.bridato.syncdrive.android.ui.gui.activities;

import android.content.Intent;
import android.view.View;

class RestoreContinueListener implements View.OnClickListener {

    private final RestoreOptionsActivity activity;

    RestoreContinueListener(RestoreOptionsActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
	public void onClick(View v) {
        Intent intent = new Intent(activity.getApplicationContext(), RestoreActivity.class);
        intent.putExtra("called_from_notification", activity.getIntent().getBooleanExtra("called_from_notification", false));
        // A missing notification flag arrives as false and missing cert bytes arrive as null.
        intent.putExtra("cert_bytes", activity.getIntent().getByteArrayExtra("cert_bytes"));
        activity.startActivity(intent);
        activity.finish();
    }
}
