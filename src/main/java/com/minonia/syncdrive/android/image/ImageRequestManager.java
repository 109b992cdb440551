package com.minonia.syncdrive.android.image;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.h;
import com.bumptech.glide.l.m;

public class ImageRequestManager extends h {

    public ImageRequestManager(com.bumptech.glide.c_2 glide, com.bumptech.glide.l.h lifecycle,
                                         m treeNode, Context context) {
        super(glide,lifecycle,treeNode,context);
    }

    /**
     * Every builder this manager creates is an ImageRequestBuilder. The casts in g() and e() hold
     * only while the superclass obtains its builders through c().
     */
    @Override
    public <ResourceType> ImageRequestBuilder<ResourceType> c(Class<ResourceType> resourceClass) {
        return new ImageRequestBuilder<>(n, this, resourceClass, o);
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void s(com.bumptech.glide.request.g_2 toSet) {
        // The stored options are always ImageRequestOptions. Any other options are copied into a
        // new instance through a(), so later chained calls keep the narrowed type.
        if (toSet instanceof ImageRequestOptions) {
            super.s((ImageRequestOptions) toSet);
        }
        else {
            super.s(new ImageRequestOptions().a(toSet));
        }
    }

    @Override
    public ImageRequestBuilder<Drawable> g() {
        return (ImageRequestBuilder<Drawable>)super.g();
    }

    @Override
    public ImageRequestBuilder<Drawable> e() {
        return (ImageRequestBuilder<Drawable>)super.e();
    }


    @Override
    public ImageRequestBuilder<Drawable> p(Integer resourceId) {
        // Builds on g() and casts the chained result. This works because n0, o0 and p0 yield an
        // ImageRequestBuilder.
        return (ImageRequestBuilder<Drawable>)g().n0(resourceId);
    }

    @Override
    public ImageRequestBuilder<Drawable> q(Object model) {
        return (ImageRequestBuilder<Drawable>)g().o0(model);
    }

    @Override
    public ImageRequestBuilder<Drawable> r(String model) {
        return (ImageRequestBuilder<Drawable>)g().p0(model);
    }


}
