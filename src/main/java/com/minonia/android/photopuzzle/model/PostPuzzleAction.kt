package com.minonia.android.photopuzzle.model

/**
 * What the caller does once the puzzle screen closes: nothing, or open the print shop.
 */
enum class PostPuzzleAction {
    NONE,
    PRINT
}
