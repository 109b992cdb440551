/*
 * Click listener that dismisses the dialog it was built with, whatever view was clicked.
 */
package com.minonia.android.screenshots.view

import android.app.Dialog
import android.view.View

internal final class DialogDismissClickListener : View.OnClickListener {

    private final val dialog: Dialog

    public override final fun onClick(v: View?) {
        dialog.dismiss()
    }

    public constructor(dialog: Dialog) {
        this.dialog = dialog
    }
}
