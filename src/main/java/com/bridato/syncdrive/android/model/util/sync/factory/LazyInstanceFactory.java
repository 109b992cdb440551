/*
 * Exposes one shared factory instance through a static getter and builds a new SyncSummaryMapper
 * on every get() call.
 */
package com.bridato.syncdrive.android.model.util.sync.factory;

import dagger.internal.Factory;

public final class LazyInstanceFactory implements Factory<SyncSummaryMapper> {

    public static LazyInstanceFactory getInstance() {
        // Touching the holder class here is what creates the instance, on the first call.
        return SingletonHolder.INSTANCE;
    }

    @Override
    public SyncSummaryMapper get() {
        // The factory is shared, but each call still returns a new mapper.
        return new SyncSummaryMapper();
    }

    // Holder class for lazy, thread-safe creation of the single instance.
    private static final class SingletonHolder {
        private static final LazyInstanceFactory INSTANCE = new LazyInstanceFactory();
    }
}
