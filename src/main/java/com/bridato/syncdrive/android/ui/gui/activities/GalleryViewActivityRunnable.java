/*
 * Posted task that asks the gallery activity to put its default thumbnail into the flipper view.
 */
package com.bridato.syncdrive.android.ui.gui.activities;

class GalleryViewActivityRunnable implements Runnable {
    final GalleryViewActivity activity;

    GalleryViewActivityRunnable(GalleryViewActivity galleryViewActivity) {
        this.activity = galleryViewActivity;
    }

    @Override
    public void run() {
        this.activity.setDefaultThumbnailToFlipperView();
    }
}
