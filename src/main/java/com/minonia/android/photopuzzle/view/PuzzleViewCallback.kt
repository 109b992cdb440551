package com.minonia.android.photopuzzle.view

import com.minonia.android.photopuzzle.model.PuzzleEvent
import com.minonia.android.photopuzzle.model.PuzzleStatistics

/**
 * Receives the puzzle view's events: the start, with the image's origin, and the completion, with
 * its statistics (null when the page sent none) paired with the event.
 */
interface PuzzleViewCallback {

    fun onPuzzleStarted(imageOrigin: String)

    fun onPuzzleCompleted(statistics: PuzzleStatistics?, eventDetail: PuzzleEvent)
}
