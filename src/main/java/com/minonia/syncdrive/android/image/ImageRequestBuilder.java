package com.minonia.syncdrive.android.image;

import android.content.Context;
import android.net.Uri;

import com.bumptech.glide.Priority;
import com.bumptech.glide.g_2;
import com.bumptech.glide.h;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.e_2;
import com.bumptech.glide.load.i;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.f_2;

import java.io.File;

/**
 * Glide request builder whose chained calls return this builder type.
 *
 * @param <TranscodeType> type of the loaded resource
 */
public class ImageRequestBuilder<TranscodeType> extends g_2<TranscodeType> implements Cloneable {



    /**
     * Package-private: instances are created inside this package, by ImageRequestManager.c.
     */
    @SuppressWarnings("unchecked")
    ImageRequestBuilder(com.bumptech.glide.c_2 glide, h requestManager,
                               Class<TranscodeType> transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }




    /**
     * As in ImageRequestOptions, each override below only re-declares the return type. Each cast
     * requires the superclass to hand back an ImageRequestBuilder.
     */
    @Override
    @SuppressWarnings("unchecked")
    public ImageRequestBuilder<TranscodeType> clone() {
        return (ImageRequestBuilder<TranscodeType>)super.clone();
    }

    @Override
    public ImageRequestBuilder<TranscodeType> k0(f_2<TranscodeType> requestListener) {
        return (ImageRequestBuilder<TranscodeType>)super.k0(requestListener);
    }

    @Override
    public ImageRequestBuilder<TranscodeType> e0_2(com.bumptech.glide.request.a<?> options) {
        return (ImageRequestBuilder<TranscodeType>)super.e0_2(options);
    }


    /**
     * Delegates to clone(), so both methods return the same builder type.
     */
    @Override
    public ImageRequestBuilder<TranscodeType> e_5() {
        return clone();
    }

    /**
     * d0, p0, o0, m0 and l0 call super and then return this, so the result is always this builder
     * even though the declared type is g_2. ImageRequestManager's casts of p0 and o0 results
     * depend on that.
     */
    @Override
    public g_2<TranscodeType> d0(f_2<TranscodeType> requestListener) {
        super.d0(requestListener);
        return this;
    }

    @Override
    public g_2<TranscodeType> p0(String string) {
        super.p0(string);
        return this;
    }

    @Override
    public g_2<TranscodeType> o0(Object model) {
        super.o0(model);
        return this;
    }

    @Override
    public g_2<TranscodeType> n0(Integer resourceId) {
        return (ImageRequestBuilder<TranscodeType>)super.n0(resourceId);
    }

    @Override
    public g_2<TranscodeType> m0(File file) {
        super.m0(file);
        return this;
    }

    @Override
    public g_2<TranscodeType> l0(Uri uri) {
        super.l0(uri);
        return this;
    }

    @Override
    public ImageRequestBuilder<TranscodeType> S(com.bumptech.glide.Priority priority) {
        return (ImageRequestBuilder<TranscodeType>)super.S(priority);
    }

    @Override
    public ImageRequestBuilder<TranscodeType> k(DecodeFormat format) {
        return (ImageRequestBuilder<TranscodeType>)super.k(format);
    }

    @Override
    public ImageRequestBuilder<TranscodeType> h(DownsampleStrategy strategy) {
        return (ImageRequestBuilder<TranscodeType>)super.h(strategy);
    }

    @Override
    public ImageRequestBuilder<TranscodeType> j() {
        return (ImageRequestBuilder<TranscodeType>)super.j();
    }

    @Override
    public ImageRequestBuilder<TranscodeType> g(com.bumptech.glide.load.engine.i diskCacheStrategy) {
        return (ImageRequestBuilder<TranscodeType>)super.g(diskCacheStrategy);
    }

    @Override
    public ImageRequestBuilder<TranscodeType> O() {
        return (ImageRequestBuilder<TranscodeType>)super.O();
    }

    @Override
    public ImageRequestBuilder<TranscodeType> i(int errorId) {
        return (ImageRequestBuilder<TranscodeType>)super.i(errorId);
    }

    @Override
    public ImageRequestBuilder<TranscodeType> N() {
        return (ImageRequestBuilder<TranscodeType>)super.N();
    }

    @Override
    public ImageRequestBuilder<TranscodeType> R(int placeholderId) {
        return (ImageRequestBuilder<TranscodeType>)super.R(placeholderId);
    }

    @Override
    public ImageRequestBuilder<TranscodeType> M() {
        return (ImageRequestBuilder<TranscodeType>)super.M();
    }

    @Override
    public ImageRequestBuilder<TranscodeType> f(Class<?> clazz) {
        return (ImageRequestBuilder<TranscodeType>)super.f(clazz);
    }

    @Override
    public ImageRequestBuilder<TranscodeType> d() {
        return (ImageRequestBuilder<TranscodeType>)super.d();
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T> ImageRequestBuilder<TranscodeType> U(e_2<T> option, T value) {
        return (ImageRequestBuilder<TranscodeType>)super.U(option, value);
    }

    @Override
    public ImageRequestBuilder<TranscodeType> Q(int width, int height) {
        return (ImageRequestBuilder<TranscodeType>)super.Q(width, height);
    }

    @Override
    public ImageRequestBuilder<TranscodeType> a(com.bumptech.glide.request.a<?> options) {
        return (ImageRequestBuilder<TranscodeType>)super.e0_2(options);
    }

    @Override
    public ImageRequestBuilder<TranscodeType> L(boolean lockState) {
        return (ImageRequestBuilder<TranscodeType>)super.L(lockState);
    }

    @SuppressWarnings("unchecked")
    @Override
    public ImageRequestBuilder<TranscodeType> V(com.bumptech.glide.load.c_2 key) {
        return (ImageRequestBuilder<TranscodeType>)super.V(key);
    }

    @Override
    public ImageRequestBuilder<TranscodeType> W(boolean useUnlimitedSourceGeneratorsPool) {
        return (ImageRequestBuilder<TranscodeType>)super.W(useUnlimitedSourceGeneratorsPool);
    }

    @Override
    public ImageRequestBuilder<TranscodeType> c0(boolean isTransformationAllowed) {
        return (ImageRequestBuilder<TranscodeType>)super.c0(isTransformationAllowed);
    }

    @Override
    public ImageRequestBuilder<TranscodeType> X(i transformation) {
        return (ImageRequestBuilder<TranscodeType>)super.X(transformation);
    }

    @Override
    public final ImageRequestBuilder<TranscodeType> b0(i... transformations) {
        return (ImageRequestBuilder<TranscodeType>)super.b0(transformations);
    }
}
