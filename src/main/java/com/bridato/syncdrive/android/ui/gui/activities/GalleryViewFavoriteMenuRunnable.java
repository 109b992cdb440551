package com.bridato.syncdrive.android.ui.gui.activities;

import android.view.MenuItem;

import com.tracfone.simple.cloud.R;

class GalleryViewFavoriteMenuRunnable implements Runnable {
    final GalleryViewActivity activity;

    GalleryViewFavoriteMenuRunnable(GalleryViewActivity galleryViewActivity) {
        this.activity = galleryViewActivity;
    }

    @Override
    public void run() {
        // Does nothing while the menu item is not yet set.
        MenuItem favoriteMenuItem = this.activity.favoriteMenuItem;
        if (favoriteMenuItem != null) {
            // Both the favorited and the unfavorited branch reach the visibility check,
            // so the item is forced visible either way.
            if (this.activity.isFavorite) {
                favoriteMenuItem.setTitle(R.string.unfavorite);
            } else {
                favoriteMenuItem.setTitle(R.string.favorite);
            }
            if (!this.activity.favoriteMenuItem.isVisible()) {
                this.activity.favoriteMenuItem.setVisible(true);
            }
        }
    }
}
