/*
 * Dagger factory whose get() returns a new NativeMediaDao on each call, built from the context,
 * file hasher, logger and media-store helper providers. The constructor only stores the providers,
 * and the values are fetched and passed in that order at get() time. The returned type is
 * NativeMediaDao regardless of the factory's name, and no instance is cached.
 */
package com.bridato.syncdrive.android.model.thumbnails;

import android.content.Context;

import com.bridato.syncdrive.android.model.mediastore.MediaStoreHelper;
import com.bridato.syncdrive.android.model.util.FileHasher;
import com.minonia.android.logging.Logger;

public final class ThumbnailWorkerFactory implements dagger.internal.Factory {
    private final javax.inject.Provider<Context> contextProvider;
    private final javax.inject.Provider<FileHasher> fileHasherProvider;
    private final javax.inject.Provider<Logger> loggerProvider;
    private final javax.inject.Provider<MediaStoreHelper> mediaStoreHelperProvider;

    public ThumbnailWorkerFactory(javax.inject.Provider<Context> contextProvider, javax.inject.Provider<FileHasher> fileHasherProvider, javax.inject.Provider<Logger> loggerProvider, javax.inject.Provider<MediaStoreHelper> mediaStoreHelperProvider) {
        this.contextProvider = contextProvider;
        this.fileHasherProvider = fileHasherProvider;
        this.loggerProvider = loggerProvider;
        this.mediaStoreHelperProvider = mediaStoreHelperProvider;
    }

    @Override
    public Object get() {
        return new NativeMediaDao(this.contextProvider.get(),
                this.fileHasherProvider.get(),
                this.loggerProvider.get(),
                this.mediaStoreHelperProvider.get());
    }
}
