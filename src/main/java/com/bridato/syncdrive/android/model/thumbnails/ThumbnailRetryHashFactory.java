package com.bridato.syncdrive.android.model.thumbnails;

import android.content.Context;

import com.minonia.android.logging.Logger;

public final class ThumbnailRetryHashFactory implements e.b.d_2 {
    private final f.a.a<Context> contextProvider;
    private final f.a.a<Logger> loggerProvider;

    public ThumbnailRetryHashFactory(f.a.a<Context> contextProvider, f.a.a<Logger> loggerProvider) {
        this.contextProvider = contextProvider;
        this.loggerProvider = loggerProvider;
    }

    /**
     * Each call builds a new ThumbnailRetryHash from the current context and logger.
     */
    @Override
    public Object get() {
        return new ThumbnailRetryHash(this.contextProvider.get(), this.loggerProvider.get());
    }
}
