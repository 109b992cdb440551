/*
 * Dagger factory whose get() builds a new ThumbnailRetryHash from the context and logger providers
 * on each call; nothing is cached.
 */
package com.bridato.syncdrive.android.model.thumbnails;

import android.content.Context;

import com.minonia.android.logging.Logger;

public final class ThumbnailRetryHashFactory implements dagger.internal.Factory {
    private final javax.inject.Provider<Context> contextProvider;
    private final javax.inject.Provider<Logger> loggerProvider;

    public ThumbnailRetryHashFactory(javax.inject.Provider<Context> contextProvider, javax.inject.Provider<Logger> loggerProvider) {
        this.contextProvider = contextProvider;
        this.loggerProvider = loggerProvider;
    }

    @Override
    public Object get() {
        return new ThumbnailRetryHash(this.contextProvider.get(), this.loggerProvider.get());
    }
}
