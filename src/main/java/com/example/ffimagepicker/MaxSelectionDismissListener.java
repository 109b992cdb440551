package com.example.ffimagepicker;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

class MaxSelectionDismissListener implements MaterialDialog.SingleButtonCallback {

    final ImageGridActivity activity;

    MaxSelectionDismissListener(ImageGridActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(MaterialDialog dialog, DialogAction which) {
        // Dismisses the dialog for every action it is attached to, nothing more.
        dialog.dismiss();
    }
}
