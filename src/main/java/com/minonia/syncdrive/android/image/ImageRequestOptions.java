package com.minonia.syncdrive.android.image;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.e_2;
import com.bumptech.glide.load.i;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.g_2;

/**
 * Each override only narrows the return type, so chained calls keep ImageRequestOptions. Every
 * cast throws ClassCastException unless the superclass returns an instance of this class.
 */
public final class ImageRequestOptions extends g_2 implements Cloneable {

    @Override
    public ImageRequestOptions K() {
        super.K();
        return this;
    }

    @Override
    public ImageRequestOptions L(final boolean lockState) {
        return (ImageRequestOptions)super.L(lockState);
    }

    @Override
    public ImageRequestOptions M() {
        return (ImageRequestOptions)super.M();
    }

    @Override
    public ImageRequestOptions N() {
        return (ImageRequestOptions)super.N();
    }

    @Override
    public ImageRequestOptions O() {
        return (ImageRequestOptions)super.O();
    }

    @Override
    public ImageRequestOptions Q(final int width, final int height) {
        return (ImageRequestOptions)super.Q(width, height);
    }

    @Override
    public ImageRequestOptions R(final int placeholderId) {
        return (ImageRequestOptions)super.R(placeholderId);
    }

    @Override
    public ImageRequestOptions S(final Priority priority) {
        return (ImageRequestOptions)super.S(priority);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> ImageRequestOptions U(e_2<T> option, T value) {
        return (ImageRequestOptions)super.U(option, value);
    }

    @Override
    public ImageRequestOptions V(final com.bumptech.glide.load.c_2 signature) {
        return (ImageRequestOptions)super.V(signature);
    }

    @Override
    public ImageRequestOptions W(final boolean b) {
        return (ImageRequestOptions)super.W(b);
    }

    @Override
    public ImageRequestOptions X(final i i) {
        return (ImageRequestOptions)super.X(i);
    }

    @SafeVarargs
    @Override
    public final ImageRequestOptions b0(final i... i) {
        return (ImageRequestOptions)super.b0(i);
    }

    @Override
    public ImageRequestOptions c() {
        return (ImageRequestOptions)super.c();
    }

    @Override
    public ImageRequestOptions c0(final boolean mask) {
        return (ImageRequestOptions)super.c0(mask);
    }

    /**
     * Keeps Cloneable's Object return type and delegates to e_5, as the typed override below does.
     */
    @Override
    public Object clone() {
        return (ImageRequestOptions)super.e_5();
    }

    @Override
    public ImageRequestOptions d() {
        return (ImageRequestOptions)super.d();
    }

    @Override
    public ImageRequestOptions a(final com.bumptech.glide.request.a<?> options) {
        return (ImageRequestOptions)super.a(options);
    }

    @Override
    public ImageRequestOptions e_5() {
        return (ImageRequestOptions)super.e_5();
    }

    @Override
    public ImageRequestOptions f(final Class<?> resourceClass) {
        return (ImageRequestOptions)super.f(resourceClass);
    }

    @Override
    public ImageRequestOptions g(final com.bumptech.glide.load.engine.i diskCacheStrategy) {
        return (ImageRequestOptions)super.g(diskCacheStrategy);
    }

    @Override
    public ImageRequestOptions h(final DownsampleStrategy strategy) {
        return (ImageRequestOptions)super.h(strategy);
    }

    @Override
    public ImageRequestOptions i(final int errorId) {
        return (ImageRequestOptions)super.i(errorId);
    }

    @Override
    public ImageRequestOptions j() {
        return (ImageRequestOptions)super.j();
    }

    @Override
    public ImageRequestOptions k(final DecodeFormat decodeFormat) {
        return (ImageRequestOptions)super.k(decodeFormat);
    }

}
