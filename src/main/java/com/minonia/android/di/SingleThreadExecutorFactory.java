/*
 * Creates a new single-thread ExecutorService on each call when the module is present.
 */
package com.minonia.android.di;

import app.core.util.CoreUtils;
import dagger.internal.Factory;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class SingleThreadExecutorFactory implements Factory {
    private final DiModule module;

    public SingleThreadExecutorFactory(DiModule diModule) {
        this.module = diModule;
    }

    @Override
    public Object get() {
        if (this.module != null) {
            // Tasks submitted here run one at a time in submission order on one worker thread, and
            // the executor keeps running until it is shut down.
            ExecutorService executorService = Executors.newSingleThreadExecutor();
            CoreUtils.requireNonNullWith(executorService, "Cannot return null from a non-@Nullable @Provides method");
            return executorService;
        }
        throw null;
    }
}
