/*
 * Click listener that dismisses the slideshow content dialog; dismissal destroys its view, which
 * saves the don't-show-again state.
 */
package com.bridato.syncdrive.android.ui.cast.dialogs;

import android.view.View;

/**
 * Listener that dismisses the slideshow content dialog.
 *
 */
class SlideshowContentDismissListener implements View.OnClickListener {

    private final SlideshowContentDialog dialog;

    SlideshowContentDismissListener(SlideshowContentDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }

}
