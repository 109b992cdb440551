package com.bridato.syncdrive.android.model.thumbnails;

import android.content.Context;

import com.bridato.syncdrive.android.model.mediastore.MediaStoreHelper;
import com.bridato.syncdrive.android.model.util.FileHasher;
import com.minonia.android.logging.Logger;

public final class ThumbnailWorkerFactory implements e.b.d_2 {
    private final f.a.a<Context> contextProvider;
    private final f.a.a<FileHasher> fileHasherProvider;
    private final f.a.a<Logger> loggerProvider;
    private final f.a.a<MediaStoreHelper> mediaStoreHelperProvider;

    public ThumbnailWorkerFactory(f.a.a<Context> contextProvider, f.a.a<FileHasher> fileHasherProvider, f.a.a<Logger> loggerProvider, f.a.a<MediaStoreHelper> mediaStoreHelperProvider) {
        this.contextProvider = contextProvider;
        this.fileHasherProvider = fileHasherProvider;
        this.loggerProvider = loggerProvider;
        this.mediaStoreHelperProvider = mediaStoreHelperProvider;
    }

    /**
     * Each call builds a new NativeMediaDao from the values the four fields yield at that moment;
     * no instance is shared between calls.
     */
    @Override
    public Object get() {
        return new NativeMediaDao(this.contextProvider.get(),
                this.fileHasherProvider.get(),
                this.loggerProvider.get(),
                this.mediaStoreHelperProvider.get());
    }
}
