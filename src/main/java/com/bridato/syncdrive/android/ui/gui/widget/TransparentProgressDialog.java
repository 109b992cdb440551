/*
 * Builds a dialog owned by the given activity, with the TransparentProgressDialog style, a
 * transparent window background and the transparent_progress_dialog layout.
 */
package com.bridato.syncdrive.android.ui.gui.widget;

import android.app.Activity;
import android.app.Dialog;

import com.tracfone.simple.cloud.R;

public class TransparentProgressDialog extends Dialog {
    public TransparentProgressDialog(Activity activity) {
        super(activity, R.style.TransparentProgressDialog);
        setOwnerActivity( activity );
        getWindow().setBackgroundDrawableResource(R.color.transparent);
        setContentView(R.layout.transparent_progress_dialog);
    }
}
