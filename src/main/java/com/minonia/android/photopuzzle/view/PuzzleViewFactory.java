package com.minonia.android.photopuzzle.view;

import com.minonia.android.logging.Logger;
import com.minonia.android.photopuzzle.model.PuzzleListener;

public final class PuzzleViewFactory
        implements dagger.internal.Factory {
    private final javax.inject.Provider<PuzzleListener> puzzleModelProvider;
    private final javax.inject.Provider<Logger> settingsProvider;

    public PuzzleViewFactory(javax.inject.Provider<PuzzleListener> puzzleModelProvider, javax.inject.Provider<Logger> settingsProvider) {
        this.puzzleModelProvider = puzzleModelProvider;
        this.settingsProvider = settingsProvider;
    }

    @Override
    public Object get() {
        // Both dependencies are fetched on every call and passed in constructor order: the model
        // first, then the logger.
        return new PuzzleLauncher(puzzleModelProvider.get(), settingsProvider.get());
    }
}
