/*
 * Shows the mobile question dialog on the UI thread after show() posts it via runOnUiThread. It
 * takes the shared LOCK and shows the alert only while the outer instance still holds a question,
 * so a dismiss that ran first makes it skip.
 */
package com.bridato.syncdrive.android.ui.gui.dialogs;

class ShowQuestionRunnable implements Runnable {

        final NetworkSwitchingDialogs.SwitchingQuestionDialog dialog;

        private final NetworkSwitchingDialogs dialogs;

        @Override
        public void run() {
            synchronized(NetworkSwitchingDialogs.LOCK) {
                // Checks for any current question, not for this particular one.
                if (dialogs.switchingQuestion != null) {
                    dialogs.logger.d("gui.dialogs.NetworkSwitchingDialogs.SwitchingQuestion", "show(): ok");
                    dialog.dialog.show();
                } else {
                    dialogs.logger.w("gui.dialogs.NetworkSwitchingDialogs.SwitchingQuestion", "show(): skipped");
                }
            }
        }

        ShowQuestionRunnable(
            final NetworkSwitchingDialogs.SwitchingQuestionDialog dialog,
            final NetworkSwitchingDialogs dialogs
        ) {
            this.dialog = dialog;
            this.dialogs = dialogs;
        }

}
