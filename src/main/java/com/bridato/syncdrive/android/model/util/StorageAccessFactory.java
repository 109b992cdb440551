package com.bridato.syncdrive.android.model.util;

import android.content.Context;

import com.minonia.android.logging.Logger;

/**
 * Creates a PlayNowHandler from four held values. Each get() resolves every holder again and
 * returns a new instance.
 */
public final class StorageAccessFactory implements dagger.internal.Factory {
    private final javax.inject.Provider<Context> contextProvider;
    private final javax.inject.Provider<Logger> analyticsProvider;
    private final javax.inject.Provider<TrackedStreamFactory> storageProvider;
    private final javax.inject.Provider<TrackedObjectInputStreamFactory> policyProvider;

    public StorageAccessFactory(javax.inject.Provider<Context> contextProvider, javax.inject.Provider<Logger> analyticsProvider, javax.inject.Provider<TrackedStreamFactory> storageProvider, javax.inject.Provider<TrackedObjectInputStreamFactory> policyProvider) {
        this.contextProvider = contextProvider;
        this.analyticsProvider = analyticsProvider;
        this.storageProvider = storageProvider;
        this.policyProvider = policyProvider;
    }

    @Override
    public Object get() {
        // Arguments are positional, in the same order as this factory's constructor.
        return new PlayNowHandler(this.contextProvider.get(), this.analyticsProvider.get(), this.storageProvider.get(), this.policyProvider.get());
    }
}
