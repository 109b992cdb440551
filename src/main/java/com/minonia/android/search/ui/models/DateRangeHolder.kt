package com.minonia.android.search.ui.models

import java.util.Date

interface DateRangeHolder {

    /**
     * Null means no range is set.
     */
    fun setDateRange(dateRange: Pair<Date, Date>?)

    /**
     * Returns the current date range
     */
    fun getDateRange(): Pair<Date, Date>?

}
