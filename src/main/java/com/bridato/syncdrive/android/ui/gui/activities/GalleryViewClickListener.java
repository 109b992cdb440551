/*
 * Click listener that hands every click to the gallery activity's onPrintShopClick, passing along
 * the clicked view.
 */
package com.bridato.syncdrive.android.ui.gui.activities;

import android.view.View;

class GalleryViewClickListener implements View.OnClickListener {
    final GalleryViewActivity activity;

    GalleryViewClickListener(GalleryViewActivity galleryViewActivity) {
        this.activity = galleryViewActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.onPrintShopClick(view);
    }
}
