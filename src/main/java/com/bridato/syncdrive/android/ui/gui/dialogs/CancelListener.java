/*
 * Handles cancelling the Wi‑Fi-to-mobile question dialog. While holding the shared LOCK, it closes
 * the dialog and cancels every transfer task waiting on the answer, which is the same outcome as
 * answering No.
 */
package com.bridato.syncdrive.android.ui.gui.dialogs;

import android.content.DialogInterface;

class CancelListener implements DialogInterface.OnCancelListener {

    final NetworkSwitchingDialogs.SwitchingQuestionDialog dialog;

    private final NetworkSwitchingDialogs dialogs;

    @Override 
    public void onCancel(DialogInterface dialogInterface) {
        dialogs.logger.d("gui.dialogs.NetworkSwitchingDialogs.SwitchingQuestion", "onCancel()");
        synchronized(NetworkSwitchingDialogs.LOCK) {
            dialog.dismiss();
            dialogs.cancelPauseables();
        }
    }

    CancelListener(
        final NetworkSwitchingDialogs.SwitchingQuestionDialog dialog,
        final NetworkSwitchingDialogs dialogs
    ) {
        this.dialog = dialog;
        this.dialogs = dialogs;
    }

}
