/*
 * Dialog button listener: it dismisses the dialog, then finishes the activity held by the given
 * WebViewFragment host.
 */
package com.bridato.syncdrive.android.ui.gui.fragments;

import android.content.DialogInterface;

class FinishOnClickListener implements DialogInterface.OnClickListener {

    final WebViewFragment host;

    FinishOnClickListener(WebViewFragment host) {
        this.host = host;
    }

    @Override
    public void onClick(DialogInterface dialog, int w) {
        dialog.dismiss();
        host.activity.finish();
    }
}
