/*
 * Hands a filter screen its option labels together with a parallel array of mapped ids.
 */
package com.minonia.android.filter.ui2

interface FilterOptionsCallback {
    fun setFilterOptions(filterOptions: Array<String>, filterOptionsMappedList: IntArray)
}
