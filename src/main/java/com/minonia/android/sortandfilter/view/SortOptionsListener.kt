/*
 * Declares a callback that delivers sort option labels together with a parallel array of their
 * values.
 */
package com.minonia.android.sortandfilter.view

interface SortOptionsListener {
    fun setSortOptions(sortOptions: Array<String>, sortOptionsMappedList: IntArray)
}
