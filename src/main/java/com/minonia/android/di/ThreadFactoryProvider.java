/*
 * Supplies Executors.defaultThreadFactory() after throwing NullPointerException if the DiModule is
 * null. Each get() returns a fresh factory that creates non-daemon, normal-priority threads.
 */
package com.minonia.android.di;

import app.core.util.CoreUtils;
import dagger.internal.Factory;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public final class ThreadFactoryProvider implements Factory<ThreadFactory> {

    private final DiModule module;

    public ThreadFactoryProvider(final DiModule module) {
        this.module = module;
    }

    @Override
    public ThreadFactory get() {
        if (module == null) {
            throw new NullPointerException();
        }
        ThreadFactory threadFactory = Executors.defaultThreadFactory();
        CoreUtils.checkNotNull(threadFactory, "Cannot return null from a non-@Nullable @Provides method");
        return threadFactory;
    }
}
