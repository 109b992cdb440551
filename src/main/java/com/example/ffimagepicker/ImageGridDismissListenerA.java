package com.example.ffimagepicker;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

class ImageGridDismissListenerA implements MaterialDialog.SingleButtonCallback {

    final ImageGridActivity activity;

    ImageGridDismissListenerA(ImageGridActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(MaterialDialog dialog, DialogAction which) {
        // Whichever action fired, this only closes the dialog and does nothing else.
        dialog.dismiss();
    }
}
