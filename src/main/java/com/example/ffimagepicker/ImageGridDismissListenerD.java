package com.example.ffimagepicker;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

class ImageGridDismissListenerD implements MaterialDialog.SingleButtonCallback {

    final ImageGridActivity activity;

    ImageGridDismissListenerD(ImageGridActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(MaterialDialog dialog, DialogAction which) {
        // Dismisses the dialog for every action it is attached to, nothing more.
        dialog.dismiss();
    }
}
