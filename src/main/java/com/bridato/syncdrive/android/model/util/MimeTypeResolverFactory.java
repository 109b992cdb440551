/*
 * Dagger factory that returns a new MimeTypeResolver on each get() call, shared as one lazily
 * created factory instance.
 */
package com.bridato.syncdrive.android.model.util;

import dagger.internal.Factory;

public final class MimeTypeResolverFactory implements Factory<MimeTypeResolver> {
    @Override
    public MimeTypeResolver get() {
        return new MimeTypeResolver();
    }

    public static MimeTypeResolverFactory getInstance() {
        return Holder.INSTANCE;
    }

    private static final class Holder {
        private static final MimeTypeResolverFactory INSTANCE = new MimeTypeResolverFactory();
    }
}
