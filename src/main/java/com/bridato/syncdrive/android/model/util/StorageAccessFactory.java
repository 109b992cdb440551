/*
 * Dagger factory that builds a new PlayNowHandler on each get() from a context, a logger and two
 * tracked stream factories, all taken from their providers at call time.
 */
package com.bridato.syncdrive.android.model.util;

import android.content.Context;

import com.minonia.android.logging.Logger;

public final class StorageAccessFactory implements dagger.internal.Factory {
    private final javax.inject.Provider<Context> contextProvider;
    private final javax.inject.Provider<Logger> loggerProvider;
    private final javax.inject.Provider<TrackedStreamFactory> trackedStreamFactoryProvider;
    private final javax.inject.Provider<TrackedObjectInputStreamFactory> trackedObjectInputStreamFactoryProvider;

    public StorageAccessFactory(javax.inject.Provider<Context> contextProvider, javax.inject.Provider<Logger> loggerProvider, javax.inject.Provider<TrackedStreamFactory> trackedStreamFactoryProvider, javax.inject.Provider<TrackedObjectInputStreamFactory> trackedObjectInputStreamFactoryProvider) {
        this.contextProvider = contextProvider;
        this.loggerProvider = loggerProvider;
        this.trackedStreamFactoryProvider = trackedStreamFactoryProvider;
        this.trackedObjectInputStreamFactoryProvider = trackedObjectInputStreamFactoryProvider;
    }

    @Override
    public Object get() {
        // Every provider is resolved again on each call, so the handler gets whatever instance
        // each provider hands out then; the argument order follows the field order above.
        return new PlayNowHandler(this.contextProvider.get(), this.loggerProvider.get(), this.trackedStreamFactoryProvider.get(), this.trackedObjectInputStreamFactoryProvider.get());
    }
}
