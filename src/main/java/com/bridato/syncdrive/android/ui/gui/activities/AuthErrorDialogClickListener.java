/*
 * Click listener that asks the auth error dialog activity it was built with to finish all
 * activities, whichever view was clicked.
 */
package com.bridato.syncdrive.android.ui.gui.activities;

import android.view.View;

class AuthErrorDialogClickListener implements View.OnClickListener {
    final AuthErrorDialogActivity activity;

    AuthErrorDialogClickListener(AuthErrorDialogActivity activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        this.activity.finishAllActivities();
    }
}
