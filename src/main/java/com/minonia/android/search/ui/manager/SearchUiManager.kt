package com.minonia.android.search.ui.manager

/**
 * Clears the search data kept on the device, e.g. after tagging is turned off.
 */
interface SearchUiManager {
    fun clean()
}
