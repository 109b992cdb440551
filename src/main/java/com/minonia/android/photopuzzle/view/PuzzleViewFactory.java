/*
 * Each get() call builds a new PuzzleLauncher. It passes the PuzzleListener and the Logger to the
 * constructor in that order.
 */
package com.minonia.android.photopuzzle.view;

import com.minonia.android.logging.Logger;
import com.minonia.android.photopuzzle.model.PuzzleListener;

public final class PuzzleViewFactory
        implements dagger.internal.Factory {
    private final javax.inject.Provider<PuzzleListener> puzzleModelProvider;
    private final javax.inject.Provider<Logger> loggerProvider;

    public PuzzleViewFactory(javax.inject.Provider<PuzzleListener> puzzleModelProvider, javax.inject.Provider<Logger> loggerProvider) {
        this.puzzleModelProvider = puzzleModelProvider;
        this.loggerProvider = loggerProvider;
    }

    /**
     * Both providers are queried on every call. Whether two launchers share the same listener or
     * logger depends on how those providers are scoped.
     */
    @Override
    public Object get() {
        return new PuzzleLauncher(puzzleModelProvider.get(), loggerProvider.get());
    }
}
