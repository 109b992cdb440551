package com.bridato.syncdrive.android.ui.gui.fragments;

import android.content.DialogInterface;

/**
 * Only closes the dialog; the click listener passed in is not kept.
 */
class DismissDialogListener2 implements DialogInterface.OnClickListener {

    DismissDialogListener2(BackupStatusFragment.BackupButtonClickListener clickListener) {
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        dialog.dismiss();
    }
}
