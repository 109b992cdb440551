/*
 * Mirrors ImageRequestBuilder for standalone option sets: each override calls the RequestOptions
 * method and returns the result typed as ImageRequestOptions, so chains keep this type.
 * ImageRequestManager stores its options only as this class and converts any other RequestOptions
 * through apply(). The casts hold while Glide's setters return this object or a clone of it, and
 * lock() is overridden to return this for the same reason.
 */
package com.minonia.syncdrive.android.image;

import android.graphics.Bitmap;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.RequestOptions;

public final class ImageRequestOptions extends RequestOptions implements Cloneable {

    /**
     * In Glide, a locked options object throws IllegalStateException on later setter calls unless
     * auto-clone is on, so clone shared locked options before changing them.
     */
    @Override
    public ImageRequestOptions lock() {
        super.lock();
        return this;
    }

    /**
     * With true, a load fails rather than fetching from the source when nothing is cached; the
     * flag passes through unchanged.
     */
    @Override
    public ImageRequestOptions onlyRetrieveFromCache(final boolean lockState) {
        return (ImageRequestOptions)super.onlyRetrieveFromCache(lockState);
    }

    @Override
    public ImageRequestOptions optionalCenterCrop() {
        return (ImageRequestOptions)super.optionalCenterCrop();
    }

    @Override
    public ImageRequestOptions optionalCenterInside() {
        return (ImageRequestOptions)super.optionalCenterInside();
    }

    @Override
    public ImageRequestOptions optionalFitCenter() {
        return (ImageRequestOptions)super.optionalFitCenter();
    }

    /**
     * Width and height are the target size in pixels.
     */
    @Override
    public ImageRequestOptions override(final int width, final int height) {
        return (ImageRequestOptions)super.override(width, height);
    }

    @Override
    public ImageRequestOptions placeholder(final int placeholderId) {
        return (ImageRequestOptions)super.placeholder(placeholderId);
    }

    @Override
    public ImageRequestOptions priority(final Priority priority) {
        return (ImageRequestOptions)super.priority(priority);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> ImageRequestOptions set(Option<T> option, T value) {
        return (ImageRequestOptions)super.set(option, value);
    }

    @Override
    public ImageRequestOptions signature(final com.bumptech.glide.load.Key signature) {
        return (ImageRequestOptions)super.signature(signature);
    }

    /**
     * The boolean is forwarded unchanged as the skip-memory-cache flag, so true bypasses the
     * memory cache.
     */
    @Override
    public ImageRequestOptions skipMemoryCache(final boolean b) {
        return (ImageRequestOptions)super.skipMemoryCache(b);
    }

    @Override
    public ImageRequestOptions transform(final Transformation<Bitmap> i) {
        return (ImageRequestOptions)super.transform(i);
    }

    @SafeVarargs
    @Override
    public final ImageRequestOptions transform(final Transformation<Bitmap>... i) {
        return (ImageRequestOptions)super.transform(i);
    }

    /**
     * centerCrop scales the image to fill the target and crops the overflow, whereas centerInside
     * fits it without cropping.
     */
    @Override
    public ImageRequestOptions centerCrop() {
        return (ImageRequestOptions)super.centerCrop();
    }

    @Override
    public ImageRequestOptions useAnimationPool(final boolean mask) {
        return (ImageRequestOptions)super.useAnimationPool(mask);
    }


    @Override
    public ImageRequestOptions centerInside() {
        return (ImageRequestOptions)super.centerInside();
    }

    /**
     * Copies every option set on the argument over this object's values; ImageRequestManager calls
     * it on a fresh instance to turn plain RequestOptions into this type.
     */
    @Override
    public ImageRequestOptions apply(final com.bumptech.glide.request.BaseRequestOptions<?> options) {
        return (ImageRequestOptions)super.apply(options);
    }

    /**
     * The copy keeps ImageRequestOptions as its runtime class, so the cast succeeds; in Glide the
     * copy also starts unlocked, so it can be edited.
     */
    @Override
    public ImageRequestOptions clone() {
        return (ImageRequestOptions)super.clone();
    }

    @Override
    public ImageRequestOptions decode(final Class<?> resourceClass) {
        return (ImageRequestOptions)super.decode(resourceClass);
    }

    @Override
    public ImageRequestOptions diskCacheStrategy(final com.bumptech.glide.load.engine.DiskCacheStrategy diskCacheStrategy) {
        return (ImageRequestOptions)super.diskCacheStrategy(diskCacheStrategy);
    }

    @Override
    public ImageRequestOptions downsample(final DownsampleStrategy strategy) {
        return (ImageRequestOptions)super.downsample(strategy);
    }

    @Override
    public ImageRequestOptions error(final int errorId) {
        return (ImageRequestOptions)super.error(errorId);
    }

    @Override
    public ImageRequestOptions fitCenter() {
        return (ImageRequestOptions)super.fitCenter();
    }

    @Override
    public ImageRequestOptions format(final DecodeFormat decodeFormat) {
        return (ImageRequestOptions)super.format(decodeFormat);
    }

}
