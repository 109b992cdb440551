/*
 * Callback a parent implements to hear which filter position and name changed.
 */
package com.minonia.android.stickyfilter.callbacks

interface RefreshOnFilterChangeListener {
    fun onFilterChanged(position: Int, name: String)
}
