/*
 * Shared base for search result grids of SearchFile items. It sends a results-view analytics event
 * with the result count and status, ignores title changes, supplies the empty-state texts and
 * icon, and shapes the options menu. Subclasses supply the adapter and model from the lateinit
 * dependencies, so those must be assigned before the factories or updateViews run. On each menu
 * prepare it hides the search item, adds a hidden select-content item the first time, and asks the
 * search model to refresh its actions.
 */
package com.minonia.android.search.ui.fragments

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import com.minonia.android.search.api.provider.SearchFile
import com.minonia.android.search.ui.db.SearchDatabase
import com.minonia.android.search.ui.LocaleProvider
import com.minonia.android.search.ui.SearchImageLoader
import com.minonia.android.search.ui.SearchResourceIds
import com.minonia.android.search.factory.ResultLabelFormatter
import com.tracfone.simple.cloud.R
import common.util.text.date.format.SimpleDateFormatFactory

abstract class BaseSearchResultsFragment: SearchResultGridFragment<SearchFile>() {

    /**
     * These lateinit fields must be assigned before first read, or Kotlin throws
     * UninitializedPropertyAccessException.
     */
    lateinit var thumbnailsProvider: SearchImageLoader

    lateinit var simpleDateFormatFactory: SimpleDateFormatFactory

    lateinit var database: SearchDatabase

    lateinit var localeProvider: LocaleProvider

    private val typeLabelFormatter = ResultLabelFormatter()
    var selectContentMenuItem: MenuItem? = null


    override fun updateViews() {
        analyticsService.setLevel(R.string.screen_search_results)

        val params = mutableMapOf<String, String>()
        val totalItemCount = gridAdapter.getDataSize()
        // For example, 3 results give Status Populated and Number of results 3, and 0 results give
        // Empty.
        val status = if (totalItemCount > 0) "Populated" else "Empty"
        params["Number of results"] = totalItemCount.toString()
        params["Status"] = status

        // Type is added only when a query exists.
        searchQuery?.let {
            params["Type"] = typeLabelFormatter.formatTitle(it.type, gridAdapter.sections, gridAdapter.headerId, searchModel.isSelectionSupported())
        }

        analyticsService.trackEventWithParams(R.string.event_search_results_view, params)
    }

    /**
     * Left empty so title updates have no effect on this screen.
     */
    override fun setTitle(title: String) {}

    override val emptyResource: SearchResourceIds?
        get() = SearchResourceIds(R.string.search_ui_empty_title, R.string.search_ui_empty_text, R.drawable.search_ui_ic_empty_search)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this, the options-menu callbacks below are not called for this fragment.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        val item = menu.findItem(R.id.search)
        item.setVisible(false)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Returning false leaves the home press unconsumed, so other handlers can take it.
        if(item.itemId == android.R.id.home) return false
        return super.onOptionsItemSelected(item)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        // onPrepareOptionsMenu runs each time the menu is shown, so the stored field stops the
        // item being added twice.
        if(selectContentMenuItem == null) {
            selectContentMenuItem =
                menu.add(
                    0,
                    R.id.search_ui_select_content,
                    0,
                    R.string.search_ui_menu_select_content_button
                )
            selectContentMenuItem?.isVisible = false
        }
        // Runs after every menu prepare so the model can update which actions show.
        searchModel.refreshActions()
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        searchBaseView.openFolder(queryTitle)
    }
}
