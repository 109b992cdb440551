/*
 * Handles clicks on the collage warning dialog. Any button, whatever its which value, starts the
 * collage with the runnable's kept items if there are any.
 */
package com.bridato.syncdrive.android.ui.util;

import android.content.DialogInterface;

class WarningDialogClickListener implements DialogInterface.OnClickListener {

    final WarningDialogRunnable runnable;

    WarningDialogClickListener(WarningDialogRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (runnable.items != null && !runnable.items.isEmpty()) {
            runnable.handler.performAction(runnable.items, runnable.activity, runnable.map);
        }
    }
}
