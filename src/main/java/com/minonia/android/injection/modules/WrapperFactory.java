/*
 * Obtains a PuzzleImageResizeTask from its provider on every get() and wraps it in a new
 * PuzzleImageUriProvider, which callers receive as a raw Object.
 */
package com.minonia.android.injection.modules;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class WrapperFactory implements Factory {

    private final Provider<PuzzleImageResizeTask> puzzleImageResizeTaskProvider;

    public WrapperFactory(Provider<PuzzleImageResizeTask> puzzleImageResizeTaskProvider) {
        this.puzzleImageResizeTaskProvider = puzzleImageResizeTaskProvider;
    }

    @Override
    public Object get() {
        PuzzleImageResizeTask resizeTask = this.puzzleImageResizeTaskProvider.get();
        return new PuzzleImageUriProvider(resizeTask);
    }
}
