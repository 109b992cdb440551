/*
 * MaterialDialog single-button callback whose only action is dismissing the dialog; it keeps the
 * activity given at creation.
 */
package com.example.ffimagepicker;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

class UnsupportedTypeDismissListener implements MaterialDialog.SingleButtonCallback {

    final ImageGridActivity activity;

    UnsupportedTypeDismissListener(ImageGridActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(MaterialDialog dialog, DialogAction which) {
        dialog.dismiss();
    }
}
