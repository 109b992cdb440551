package com.minonia.android.hints.ui.model

/**
 * Abstraction for the hint events tracking
 */
interface HintEventTracker {
    /** Report the event interaction. */
    fun trackEvent(
        category: String,
        action: String,
        value: Int
    )
}
