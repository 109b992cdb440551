/*
 * Handles the Yes answer to the mobile question. While holding the shared LOCK, it closes the
 * question dialog and then calls cancelSwitchingInfo, which calls isPending(2) on each waiting
 * transfer task and empties the list.
 */
package com.bridato.syncdrive.android.ui.gui.dialogs;

import android.view.View;

class YesClickListener implements View.OnClickListener {

    final NetworkSwitchingDialogs.SwitchingQuestionDialog dialog;

    private final NetworkSwitchingDialogs dialogs;

    @Override
    public void onClick(View view) {
        dialogs.logger.d("gui.dialogs.NetworkSwitchingDialogs.SwitchingQuestion", "onClick(Yes)");
        synchronized(NetworkSwitchingDialogs.LOCK) {
            dialog.dismiss();
            dialogs.cancelSwitchingInfo();
        }
    }

    YesClickListener(
        final NetworkSwitchingDialogs.SwitchingQuestionDialog dialog,
        final NetworkSwitchingDialogs dialogs
    ) {
        this.dialog = dialog;
        this.dialogs = dialogs;
    }

}
