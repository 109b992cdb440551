/*
 * Holds the page view created for one carousel position; the index argument is not kept.
 */
package com.bridato.syncdrive.android.ui.gui.widget.carousel;

import android.view.View;

class CarouselItem {

    private final View view;

    public CarouselItem(final int index, final View view) {
        this.view = view;
    }

    public View getView() {
        return view;
    }

}
