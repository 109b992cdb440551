/*
 * Click listener that hands every click to the gallery activity's onPlayClick; the clicked view is
 * not passed on.
 */
package com.bridato.syncdrive.android.ui.gui.activities;

import android.view.View;

class GalleryViewOnClickListener implements View.OnClickListener {
    final GalleryViewActivity activity;

    GalleryViewOnClickListener(GalleryViewActivity galleryViewActivity) {
        this.activity = galleryViewActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.onPlayClick();
    }
}
