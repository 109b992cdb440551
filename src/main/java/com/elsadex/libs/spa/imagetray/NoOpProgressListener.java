/*
 * Progress listener that ignores every update, passed to the image loader wherever thumbnails are
 * displayed.
 */
package com.elsadex.libs.spa.imagetray;

import android.view.View;

import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;

class NoOpProgressListener implements ImageLoadingProgressListener {
    @Override
    public void onProgressUpdate(String imageUri, View view, int current, int total) {
    }
}
