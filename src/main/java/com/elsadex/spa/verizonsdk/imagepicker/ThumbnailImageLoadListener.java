/*
 * Tracks one image-loader request for a grid cell. A completed load tags the image view with the
 * cell position if the thumbnail is active, and a cancelled load resets the tag to -1. A failed
 * load is retried from the thumbnail's local file path with a new listener whose retry count is
 * one higher.
 */
package com.elsadex.spa.verizonsdk.imagepicker;

import android.graphics.Bitmap;
import android.view.View;

import com.elsadex.spa.verizonsdk.models.ThumbnailContent;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class ThumbnailImageLoadListener implements ImageLoadingListener {
    private ThumbnailViewHolder holder;
    private int position;
    private ThumbnailContent thumbnail;
    private ImageSize imageSize;
    private int retryCount;

    public ThumbnailImageLoadListener(ThumbnailViewHolder holder, int position, ThumbnailContent thumbnail, ImageSize imageSize){
        this.holder = holder;
        this.position = position;
        this.thumbnail = thumbnail;
        this.imageSize = imageSize;
        this.retryCount = 0;
    }

    /**
     * Used for retries; the count is carried forward so that the chain stops.
     */
    public ThumbnailImageLoadListener(ThumbnailViewHolder holder, int position, ThumbnailContent thumbnail, ImageSize imageSize, int retryCount){
        this.holder = holder;
        this.position = position;
        this.thumbnail = thumbnail;
        this.imageSize = imageSize;
        this.retryCount = retryCount;
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
        this.holder.imageView.setTag(-1);
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        if(this.thumbnail.getActive()) {
            this.holder.imageView.setTag(this.position);
        }
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        if(this.retryCount < 2) {
            String imageURI = String.format("file://%s", this.thumbnail.getThumbnail());
            ImageViewAware imageAware = new ImageViewAware(this.holder.imageView, false);
            ThumbnailImageLoadListener listener = new ThumbnailImageLoadListener(this.holder, this.position, this.thumbnail, this.imageSize, this.retryCount+1);
            ThumbnailProgressListener progressListener = new ThumbnailProgressListener();
            ImageLoader.getInstance().displayImage(imageURI, imageAware, null, this.imageSize, listener, progressListener);
        }
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {

    }
}
