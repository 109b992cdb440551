package com.bridato.syncdrive.android.ui.cast.dialogs;

import android.view.View;

/**
 * Listener that dismisses the one time cast info dialog.
 *
 */
class OneTimeCastDismissListener implements View.OnClickListener {

    private final OneTimeCastInfoDialog dialog;

    OneTimeCastDismissListener(OneTimeCastInfoDialog dialog) {
        this.dialog = dialog;
    }

    /**
     * Only closes the dialog; no result is reported to anyone.
     */
    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }

}
