/*
 * Creates a new ScheduledExecutorService with a core pool size of one thread on each get() call.
 */
package com.minonia.android.di;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

public final class ScheduledExecutorFactory implements dagger.internal.Factory {
    private final DiModule module;

    public ScheduledExecutorFactory(DiModule module) {
        this.module = module;
    }

    @Override
    public Object get() {
        if (this.module != null) {
            // Each call makes a separate pool. Once its core thread starts, it stays alive until
            // the receiver shuts the pool down.
            ScheduledExecutorService service = Executors.newScheduledThreadPool(1);
            dagger.internal.Preconditions.checkNotNull(service, "Cannot return null from a non-@Nullable @Provides method");
            return service;
        }
        throw null;
    }
}
