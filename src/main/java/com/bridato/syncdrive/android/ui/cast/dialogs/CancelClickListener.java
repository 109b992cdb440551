/*
 * Handles the cast dialog's cancel button. It ends the cast session, reports a failed connection
 * to the static listener shared by all CastDialogFragment instances when one is set, then
 * dismisses the dialog.
 */
package com.bridato.syncdrive.android.ui.cast.dialogs;

import android.view.View;

/**
 * Listener for the cancel button of the cast dialog.
 *
 */
class CancelClickListener implements View.OnClickListener {

    private final CastDialogFragment dialog;

    CancelClickListener(CastDialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.castController.endSession();
        CastDialogFragment.CastDialogListener listener = CastDialogFragment.listener;
        if (listener != null) {
            listener.onConnectionResult(false);
        }
        dialog.dismiss();
    }

}
