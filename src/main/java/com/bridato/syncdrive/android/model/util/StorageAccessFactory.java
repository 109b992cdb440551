package com.bridato.syncdrive.android.model.util;

import android.content.Context;

import com.minonia.android.logging.Logger;

/**
 * Creates a PlayNowHandler from four held values. Each get() resolves every holder again and
 * returns a new instance.
 */
public final class StorageAccessFactory implements e.b.d_2 {
    private final f.a.a<Context> contextProvider;
    private final f.a.a<Logger> analyticsProvider;
    private final f.a.a<TrackedStreamFactory> storageProvider;
    private final f.a.a<TrackedObjectInputStreamFactory> policyProvider;

    public StorageAccessFactory(f.a.a<Context> contextProvider, f.a.a<Logger> analyticsProvider, f.a.a<TrackedStreamFactory> storageProvider, f.a.a<TrackedObjectInputStreamFactory> policyProvider) {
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
