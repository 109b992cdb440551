/*
 * Dagger factory that returns a new FileContentMapper on each get() call, exposed as one shared
 * factory instance.
 */
package com.bridato.syncdrive.android.model.util;

import dagger.internal.Factory;

public final class FileContentMapperProvider implements Factory<FileContentMapper> {

    @Override
    public FileContentMapper get() {
        return new FileContentMapper();
    }

    public static FileContentMapperProvider getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * The holder class is initialized only on the first getInstance() call, so the instance is
     * created lazily without explicit locking.
     */
    private static final class Holder {
        private static final FileContentMapperProvider INSTANCE = new FileContentMapperProvider();
    }
}
