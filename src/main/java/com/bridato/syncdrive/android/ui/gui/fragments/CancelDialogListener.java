/*
 * Dialog button listener that only dismisses the dialog; the click listener argument is not kept.
 */
package com.bridato.syncdrive.android.ui.gui.fragments;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener {

    CancelDialogListener(BackupStatusFragment.BackupButtonClickListener clickListener) {
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        dialog.dismiss();
    }
}
