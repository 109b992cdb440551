package com.minonia.android.photopuzzle.view

import com.minonia.android.photopuzzle.model.PuzzleEvent
import com.minonia.android.photopuzzle.model.PuzzleStatistics

/**
 * Receives results from the puzzle view: statistics paired with an event, and an image path.
 */
interface PuzzleViewCallback {

    fun onPuzzleStatistics(statistics: PuzzleStatistics, event: PuzzleEvent)

    fun onImagePath(path: String)
}
