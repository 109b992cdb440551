/*
 * Closes its dialog when the button is pressed, storing the ImageGridActivity passed to the
 * constructor.
 */
package com.example.ffimagepicker;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

class UnsupportedDimensionDismissListener implements MaterialDialog.SingleButtonCallback {

    final ImageGridActivity activity;

    UnsupportedDimensionDismissListener(ImageGridActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(MaterialDialog dialog, DialogAction which) {
        dialog.dismiss();
    }
}
