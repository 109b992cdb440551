/*
 * No-op progress listener passed to each displayImage call, so loader progress updates are
 * ignored.
 */
package com.elsadex.spa.verizonsdk.imagepicker;

import android.view.View;

import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;

class ThumbnailProgressListener implements ImageLoadingProgressListener {

    @Override
    public void onProgressUpdate(String imageUri, View view, int current, int total) {
    }
}
