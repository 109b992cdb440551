/*
 * Reacts to the image loader's outcome for one thumbnail by setting its tag: the image index on
 * success, and -1 on cancel or failure. ImageViewHolder reads that tag to decide whether dragging
 * is allowed. On failure it starts a new load with a fresh listener whose retry count is one
 * higher, so a thumbnail gets at most three attempts. Each retry reuses the same view, options and
 * target size.
 */
package com.elsadex.libs.spa.imagetray;

import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;

import com.elsadex.libs.spa.FFImage;
import com.elsadex.libs.spa.models.ImageViewHolder;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;

class ThumbnailLoadListener implements ImageLoadingListener {
    private final ImageViewHolder holder;
    private final FFImage image;
    private final ImageAware imageAware;
    private final DisplayImageOptions options;
    private final ImageSize imageSize;
    /**
     * Number of earlier attempts: 0 through the public constructor, and set higher only by retries
     * through the private one.
     */
    private final int retryCount;

    private ThumbnailLoadListener(int retryCount, ImageViewHolder holder, FFImage image, ImageAware imageAware, DisplayImageOptions options, ImageSize imageSize) {
        this.retryCount = retryCount;
        this.holder = holder;
        this.image = image;
        this.imageAware = imageAware;
        this.options = options;
        this.imageSize = imageSize;
    }

    public ThumbnailLoadListener(ImageViewHolder holder, FFImage image, ImageAware imageAware, DisplayImageOptions options, ImageSize imageSize) {
        this(0, holder, image, imageAware, options, imageSize);
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
        holder.thumbnail.setTag(-1);
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        // Retries happen for counts 0 and 1, so attempts run with counts 0, 1 and 2 and the third
        // failure stops.
        if (retryCount < 2) {
            //try again
            String url = image.getThumbnailUrl();
            if (url != null) {
                if (!url.startsWith("http")) {
                    url = String.format("file://%s", url);
                }
                ThumbnailLoadListener thumbnailLoadListener = new ThumbnailLoadListener(retryCount + 1, holder, image, imageAware, options, imageSize);
                ImageLoadingProgressListener progressListener = new NoOpProgressListener();
                ImageLoader.getInstance().displayImage(url, imageAware, options, imageSize, thumbnailLoadListener, progressListener);
            } else {
                // With no URL to retry, the failure cause is only logged.
                Log.d("fujifilm.ImageTray", String.format("onLoadingFailed: failed to load thumbnail: %s", failReason.getCause()));
            }
        }
        // Set whether or not a retry was started; a retry that succeeds later replaces it with the
        // index.
        holder.thumbnail.setTag(-1);
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        holder.thumbnail.setTag(image.getIndex());
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {

    }
}
