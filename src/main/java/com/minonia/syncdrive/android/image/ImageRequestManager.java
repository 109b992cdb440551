package com.minonia.syncdrive.android.image;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.manager.RequestManagerTreeNode;

public class ImageRequestManager extends RequestManager {

    public ImageRequestManager(com.bumptech.glide.Glide glide, com.bumptech.glide.manager.Lifecycle lifecycle,
                                         RequestManagerTreeNode treeNode, Context context) {
        super(glide,lifecycle,treeNode,context);
    }

    /**
     * Every builder this manager creates is an ImageRequestBuilder. The casts in asDrawable() and asGif()
     * hold only while the superclass obtains its builders through as().
     */
    @Override
    public <ResourceType> ImageRequestBuilder<ResourceType> as(Class<ResourceType> resourceClass) {
        return new ImageRequestBuilder<>(glide, this, resourceClass, context);
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void setRequestOptions(com.bumptech.glide.request.RequestOptions toSet) {
        // The stored options are always ImageRequestOptions. Any other options are copied into a
        // new instance through apply(), so later chained calls keep the narrowed type.
        if (toSet instanceof ImageRequestOptions) {
            super.setRequestOptions((ImageRequestOptions) toSet);
        }
        else {
            super.setRequestOptions(new ImageRequestOptions().apply(toSet));
        }
    }

    @Override
    public ImageRequestBuilder<Drawable> asDrawable() {
        return (ImageRequestBuilder<Drawable>)super.asDrawable();
    }

    @Override
    public ImageRequestBuilder<GifDrawable> asGif() {
        return (ImageRequestBuilder<GifDrawable>)super.asGif();
    }


    @Override
    public ImageRequestBuilder<Drawable> load(Integer resourceId) {
        // Builds on asDrawable() and casts the chained result. This works because the load overloads
        // yield an ImageRequestBuilder.
        return (ImageRequestBuilder<Drawable>)asDrawable().load(resourceId);
    }

    @Override
    public ImageRequestBuilder<Drawable> load(Object model) {
        return (ImageRequestBuilder<Drawable>)asDrawable().load(model);
    }

    @Override
    public ImageRequestBuilder<Drawable> load(String model) {
        return (ImageRequestBuilder<Drawable>)asDrawable().load(model);
    }


}
