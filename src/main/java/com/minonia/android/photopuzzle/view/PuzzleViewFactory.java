package com.minonia.android.photopuzzle.view;

import com.minonia.android.logging.Logger;
import com.minonia.android.photopuzzle.model.PuzzleModel;

public final class PuzzleViewFactory
        implements e.b.d_2 {
    private final f.a.a<PuzzleModel> puzzleModelProvider;
    private final f.a.a<Logger> settingsProvider;

    public PuzzleViewFactory(f.a.a<PuzzleModel> puzzleModelProvider, f.a.a<Logger> settingsProvider) {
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
