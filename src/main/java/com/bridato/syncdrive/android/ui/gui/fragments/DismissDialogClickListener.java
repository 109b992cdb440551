/*
 * Dialog button listener that only dismisses its dialog; the ToolsFragment argument is not kept.
 */
package com.bridato.syncdrive.android.ui.gui.fragments;

import android.content.DialogInterface;

class DismissDialogClickListener implements DialogInterface.OnClickListener {
    DismissDialogClickListener (ToolsFragment fragment) {
    }
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
