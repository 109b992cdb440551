/*
 * Operations a sort-and-filter screen exposes for adding section fragments and toggling the
 * sources section.
 */
package com.minonia.android.features.sortandfilter.view

interface SortAndFilterViewable {
    fun showSortFragment()
    fun showFilterFragment()
    fun showDateRangeFragment()
    fun showSourcesFragment()
    fun hideSources()
    fun updateFilterViews()
    fun showSources()
    fun showAllTabSources()
}
