/*
 * Dialog button callback that just closes the dialog it is attached to, holding the
 * ImageGridActivity it was built with.
 */
package com.example.ffimagepicker;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

class CorruptImageDismissListener implements MaterialDialog.SingleButtonCallback {

    final ImageGridActivity activity;

    CorruptImageDismissListener(ImageGridActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(MaterialDialog dialog, DialogAction which) {
        dialog.dismiss();
    }
}
