/*
 * With no items selected, a click ends action mode and resets the fragment; with one or more, it
 * opens the slide show.
 */
package com.bridato.syncdrive.android.ui.gui.fragments;

import android.view.View;

class ToggleClickListener implements View.OnClickListener {

    final AbstractDataFragment fragment;

    ToggleClickListener(AbstractDataFragment abstractDataFragment) {
        this.fragment = abstractDataFragment;
    }

    @Override
    public void onClick(View view) {
        if (0 == fragment.getSelectedCount()) {
            fragment.finishActionModeAndReset();
        } else {
            fragment.openSlideShow();
        }
    }
}
