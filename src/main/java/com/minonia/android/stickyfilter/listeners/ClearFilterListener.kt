/*
 * Callback receiving the adapter position of a chip whose close button was tapped.
 */
package com.minonia.android.stickyfilter.listeners

interface ClearFilterListener {
    fun onClearFilter(pos: Int)
}
