/*
 * Handles the No answer to the mobile question. While holding the shared LOCK, it closes the
 * question dialog and cancels every waiting transfer task through cancelPauseables.
 */
package com.bridato.syncdrive.android.ui.gui.dialogs;

import android.view.View;

class NoClickListener implements View.OnClickListener {

    final NetworkSwitchingDialogs.SwitchingQuestionDialog dialog;

    private final NetworkSwitchingDialogs dialogs;

    @Override
    public void onClick(View view) {
        dialogs.logger.d("gui.dialogs.NetworkSwitchingDialogs.SwitchingQuestion", "onClick(No)");
        synchronized(NetworkSwitchingDialogs.LOCK) {
            dialog.dismiss();
            dialogs.cancelPauseables();
        }
    }

    NoClickListener(
        final NetworkSwitchingDialogs.SwitchingQuestionDialog dialog,
        final NetworkSwitchingDialogs dialogs
    ) {
        this.dialog = dialog;
        this.dialogs = dialogs;
    }

}
