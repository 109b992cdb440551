/*
 * Lets the search UI move a results display through loading, showing, hiding and selection-mode
 * states.
 */
package com.minonia.android.search.ui.adapter

interface ResultsView {

    val isEmpty: Boolean

    fun showResults()

    fun showLoading()

    fun hideResults()

    fun setResultsVisible(visible: Boolean)

    fun onSelectionCountChanged(count: Int)

    fun hideSelectionBar()

    fun setSelectionMode(enable: Boolean)
}
