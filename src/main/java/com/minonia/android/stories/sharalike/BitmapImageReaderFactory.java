/*
 * Hands out the BitmapImageReader from its provider after checking that a StoriesModule was
 * supplied, passing the reader through CoreUtils.requireNonNullWith first.
 */
package com.minonia.android.stories.sharalike;

import com.minonia.android.stories.sharalike.media.BitmapImageReader;

import app.core.util.CoreUtils;

public final class BitmapImageReaderFactory implements dagger.internal.Factory {
    private final StoriesModule module;
    private final javax.inject.Provider<BitmapImageReader> bitmapImageReaderProvider;

    public BitmapImageReaderFactory(StoriesModule module, javax.inject.Provider<BitmapImageReader> bitmapImageReaderProvider) {
        this.module = module;
        this.bitmapImageReaderProvider = bitmapImageReaderProvider;
    }

    @Override
    public Object get() {
        // The reader is resolved before the module check, so the provider runs even when get()
        // then throws. A null module makes throw null raise a NullPointerException.
        BitmapImageReader bitmapImageReader = this.bitmapImageReaderProvider.get();
        if (this.module != null) {
            CoreUtils.requireNonNullWith(bitmapImageReader, "Cannot return null from a non-@Nullable @Provides method");
            return bitmapImageReader;
        } else {
            throw null;
        }
    }
}
