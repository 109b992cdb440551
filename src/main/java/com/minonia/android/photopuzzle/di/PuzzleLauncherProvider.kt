/*
 * Dagger factory that delegates to a wrapped PuzzleLauncher provider and rejects null results.
 */
package com.minonia.android.photopuzzle.di

import com.minonia.android.photopuzzle.view.PuzzleLauncher
import dagger.internal.Factory
import javax.inject.Provider

class PuzzleLauncherProvider(
        private val module: PhotoPuzzleModule, private val puzzleLauncher: Provider<PuzzleLauncher>) :
        Factory<PuzzleLauncher> {
    override fun get(): PuzzleLauncher {
        // Null from the provider becomes a NullPointerException rather than reaching callers.
        return puzzleLauncher.get()
                ?: throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
    }
}
