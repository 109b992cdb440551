/*
 * Narrows the return type of Glide's RequestBuilder setters to ImageRequestBuilder, so a request
 * started from ImageRequestManager can be configured in one chain without casts. Most overrides
 * call the superclass method and cast its result. That cast succeeds only while Glide hands back
 * this builder or a clone of it, because a clone keeps the runtime class. The load overloads and
 * addListener instead discard the superclass result and return this with the wider RequestBuilder
 * type, so callers cast those results themselves, as ImageRequestManager does.
 */
package com.minonia.syncdrive.android.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.RequestListener;

import java.io.File;

/**
 * Glide request builder whose chained calls return this builder type.
 *
 * @param <TranscodeType> type of the loaded resource
 */
public class ImageRequestBuilder<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {



    /**
     * Package-private: instances are created inside this package, by ImageRequestManager.as.
     */
    @SuppressWarnings("unchecked")
    ImageRequestBuilder(com.bumptech.glide.Glide glide, RequestManager requestManager,
                               Class<TranscodeType> transcodeClass, Context context) {
        // The transcode class is the resource type the finished request delivers;
        // ImageRequestManager.asDrawable(), for example, reaches this constructor through as()
        // with Drawable.class.
        super(glide, requestManager, transcodeClass, context);
    }




    /**
     * super.clone() keeps ImageRequestBuilder as the copy's runtime class, which is what lets this
     * unchecked cast succeed.
     */
    @Override
    @SuppressWarnings("unchecked")
    public ImageRequestBuilder<TranscodeType> clone() {
        return (ImageRequestBuilder<TranscodeType>)super.clone();
    }

    /**
     * In Glide, listener() replaces any listeners set earlier, while addListener() below appends
     * one; this override only keeps the narrowed type for the replacing form.
     */
    @Override
    public ImageRequestBuilder<TranscodeType> listener(RequestListener<TranscodeType> requestListener) {
        return (ImageRequestBuilder<TranscodeType>)super.listener(requestListener);
    }




    /**
     * addListener and the load overloads call super and then return this, so the result is always
     * this builder even though the declared type is RequestBuilder. ImageRequestManager's casts of load results
     * depend on that.
     */
    @Override
    public RequestBuilder<TranscodeType> addListener(RequestListener<TranscodeType> requestListener) {
        super.addListener(requestListener);
        return this;
    }

    /**
     * load(String), load(Object), load(File) and load(Uri) each set the model through super and
     * return this builder; a later load call replaces the earlier model.
     */
    @Override
    public RequestBuilder<TranscodeType> load(String string) {
        super.load(string);
        return this;
    }

    @Override
    public RequestBuilder<TranscodeType> load(Object model) {
        super.load(model);
        return this;
    }

    /**
     * Unlike its sibling overloads, this one returns the cast superclass result rather than this,
     * so it depends on Glide returning this builder or a clone of it.
     */
    @Override
    public RequestBuilder<TranscodeType> load(Integer resourceId) {
        return (ImageRequestBuilder<TranscodeType>)super.load(resourceId);
    }

    @Override
    public RequestBuilder<TranscodeType> load(File file) {
        super.load(file);
        return this;
    }

    @Override
    public RequestBuilder<TranscodeType> load(Uri uri) {
        super.load(uri);
        return this;
    }

    /**
     * A higher priority lets this load start before lower-priority loads that are waiting in
     * Glide's queue.
     */
    @Override
    public ImageRequestBuilder<TranscodeType> priority(com.bumptech.glide.Priority priority) {
        return (ImageRequestBuilder<TranscodeType>)super.priority(priority);
    }

    /**
     * DecodeFormat picks the bitmap config Glide decodes into, trading memory for color depth.
     */
    @Override
    public ImageRequestBuilder<TranscodeType> format(DecodeFormat format) {
        return (ImageRequestBuilder<TranscodeType>)super.format(format);
    }

    /**
     * DownsampleStrategy decides how far the source is scaled down toward the target size while
     * decoding, before any transformation runs.
     */
    @Override
    public ImageRequestBuilder<TranscodeType> downsample(DownsampleStrategy strategy) {
        return (ImageRequestBuilder<TranscodeType>)super.downsample(strategy);
    }

    /**
     * fitCenter scales the image to fit inside the target and keeps its aspect ratio; the optional
     * variants below apply only to resource types with a matching transformation and leave other
     * types unchanged instead of failing.
     */
    @Override
    public ImageRequestBuilder<TranscodeType> fitCenter() {
        return (ImageRequestBuilder<TranscodeType>)super.fitCenter();
    }

    /**
     * The strategy decides whether source data, transformed results, both or neither go into
     * Glide's disk cache.
     */
    @Override
    public ImageRequestBuilder<TranscodeType> diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy diskCacheStrategy) {
        return (ImageRequestBuilder<TranscodeType>)super.diskCacheStrategy(diskCacheStrategy);
    }

    @Override
    public ImageRequestBuilder<TranscodeType> optionalFitCenter() {
        return (ImageRequestBuilder<TranscodeType>)super.optionalFitCenter();
    }

    /**
     * Both error and placeholder below take drawable resource ids: the error image appears when
     * the load fails, and the placeholder appears while the load runs.
     */
    @Override
    public ImageRequestBuilder<TranscodeType> error(int errorId) {
        return (ImageRequestBuilder<TranscodeType>)super.error(errorId);
    }

    @Override
    public ImageRequestBuilder<TranscodeType> optionalCenterInside() {
        return (ImageRequestBuilder<TranscodeType>)super.optionalCenterInside();
    }

    @Override
    public ImageRequestBuilder<TranscodeType> placeholder(int placeholderId) {
        return (ImageRequestBuilder<TranscodeType>)super.placeholder(placeholderId);
    }

    @Override
    public ImageRequestBuilder<TranscodeType> optionalCenterCrop() {
        return (ImageRequestBuilder<TranscodeType>)super.optionalCenterCrop();
    }

    @Override
    public ImageRequestBuilder<TranscodeType> decode(Class<?> clazz) {
        return (ImageRequestBuilder<TranscodeType>)super.decode(clazz);
    }

    /**
     * centerInside shrinks the image only when it is larger than the target, keeps the aspect
     * ratio and never enlarges it.
     */
    @Override
    public ImageRequestBuilder<TranscodeType> centerInside() {
        return (ImageRequestBuilder<TranscodeType>)super.centerInside();
    }

    /**
     * Stores a value for an arbitrary Glide Option; the type parameter makes the compiler check
     * that the value matches the option's type.
     */
    @SuppressWarnings("unchecked")
    @Override
    public <T> ImageRequestBuilder<TranscodeType> set(Option<T> option, T value) {
        return (ImageRequestBuilder<TranscodeType>)super.set(option, value);
    }

    /**
     * Fixes the target width and height in pixels instead of using the view's measured size.
     */
    @Override
    public ImageRequestBuilder<TranscodeType> override(int width, int height) {
        return (ImageRequestBuilder<TranscodeType>)super.override(width, height);
    }

    /**
     * Options set on the argument overwrite the matching options already set on this builder.
     */
    @Override
    public ImageRequestBuilder<TranscodeType> apply(com.bumptech.glide.request.BaseRequestOptions<?> options) {
        return (ImageRequestBuilder<TranscodeType>)super.apply(options);
    }

    /**
     * With true, the load fails rather than fetching from the source when the resource isn't
     * cached; the flag is passed through unchanged.
     */
    @Override
    public ImageRequestBuilder<TranscodeType> onlyRetrieveFromCache(boolean lockState) {
        return (ImageRequestBuilder<TranscodeType>)super.onlyRetrieveFromCache(lockState);
    }

    /**
     * The signature Key is mixed into Glide's cache keys, so changing it makes earlier cached
     * results for the same model miss.
     */
    @SuppressWarnings("unchecked")
    @Override
    public ImageRequestBuilder<TranscodeType> signature(com.bumptech.glide.load.Key key) {
        return (ImageRequestBuilder<TranscodeType>)super.signature(key);
    }

    /**
     * true makes this load bypass the memory cache; the argument is forwarded unchanged as that
     * flag.
     */
    @Override
    public ImageRequestBuilder<TranscodeType> skipMemoryCache(boolean useUnlimitedSourceGeneratorsPool) {
        return (ImageRequestBuilder<TranscodeType>)super.skipMemoryCache(useUnlimitedSourceGeneratorsPool);
    }

    /**
     * Forwarded unchanged as Glide's flag that selects its separate executor pool for animated
     * resources.
     */
    @Override
    public ImageRequestBuilder<TranscodeType> useAnimationPool(boolean isTransformationAllowed) {
        return (ImageRequestBuilder<TranscodeType>)super.useAnimationPool(isTransformationAllowed);
    }

    /**
     * Single-transformation form; the varargs overload below combines several transformations and
     * applies them in the order given.
     */
    @Override
    public ImageRequestBuilder<TranscodeType> transform(Transformation<Bitmap> transformation) {
        return (ImageRequestBuilder<TranscodeType>)super.transform(transformation);
    }

    @Override
    public final ImageRequestBuilder<TranscodeType> transform(Transformation<Bitmap>... transformations) {
        return (ImageRequestBuilder<TranscodeType>)super.transform(transformations);
    }
}
