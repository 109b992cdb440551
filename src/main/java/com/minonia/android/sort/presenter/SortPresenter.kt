/*
 * Presenter contract: show the sort options for an adapter type, and set or load the sort key and
 * index.
 */
package com.minonia.android.sort.presenter

interface SortPresenter {
    fun showSortOptions(adapterType: String)
    fun setSortBy(sortBy: String)
    fun loadSortIndex(prefsKey : String, adapterType: String): Int
    fun setSortIndex(sortIndex: Int)
}
