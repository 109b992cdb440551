package com.minonia.android.injection.modules;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class WrapperFactory implements Factory {

    private final Provider<PuzzleImageResizeTask> dependencyProvider;

    public WrapperFactory(Provider<PuzzleImageResizeTask> dependencyProvider) {
        this.dependencyProvider = dependencyProvider;
    }

    /**
     * Each call wraps the resize task that the provider returns in a new PuzzleImageUriProvider.
     */
    @Override
    public Object get() {
        PuzzleImageResizeTask resizeTask = this.dependencyProvider.get();
        return new PuzzleImageUriProvider(resizeTask);
    }
}
