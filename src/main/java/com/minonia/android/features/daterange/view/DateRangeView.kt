/*
 * Screen callbacks for setting a default range, showing or clearing a selection, and enabling the
 * range control.
 */
package com.minonia.android.features.daterange.view

import androidx.core.util.Pair

interface DateRangeView {
    fun setDefaultRange(defaultDate: Pair<Long, Long>)

    fun resetSelection()

    fun showSelectedRange(range: String)

    fun setRangeEnabled(enabled: Boolean)
}
