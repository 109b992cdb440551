package com.minonia.android.search.ui.presenters

/**
 * Shows a date range picker and resets the stored range.
 */
interface DatePickerLauncher {
    /**
     * Open a date picker to allow user to pick date range
     */
    fun show()

    /**
     * Clear any previously selected dates
     */
    fun clear()
}
