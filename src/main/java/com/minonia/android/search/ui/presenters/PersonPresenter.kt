/*
 * Runs the cover-change flow for a person in search results. A menu or action item starts it,
 * changeCover sends the chosen item to the BaseSearchModel through queryPerson, and the result
 * updates the ResultsView, the SearchFragmentHost and the SearchResultPresenter. The changingCover
 * flag decides whether onBack logs a cancellation, and each step is reported through trackStep.
 */
package com.minonia.android.search.ui.presenters

import android.content.Context
import android.util.ArrayMap
import android.view.ActionMode
import com.minonia.android.analytics.AnalyticsService
import com.minonia.android.search.api.provider.SearchBaseItem
import com.minonia.android.search.api.provider.SearchPerson
import com.minonia.android.search.api.provider.SearchPersonQuery
import com.minonia.android.search.api.provider.SearchQuery
import com.minonia.android.search.ui.fragments.PersonMergeFragment
import com.minonia.android.search.ui.models.BaseSearchModel
import com.minonia.android.l0.search.ui.module.enterSelectionMode
import com.minonia.android.search.ui.adapter.ResultsView
import com.minonia.android.search.ui.adapter.SearchFragmentHost
import com.tracfone.simple.cloud.R

class PersonPresenter<T : SearchBaseItem>(
    private val context: Context,
    private val searchModel: BaseSearchModel<T>,
    private val searchResultSelectionView: ResultsView,
    private val searchBaseView: SearchFragmentHost,
    private val searchResultPresenter: SearchResultPresenter<T>,
    private val analyticsService: AnalyticsService
) {

    /**
     * Starts true when the results view is empty at construction, so a back press before any
     * change-cover action still logs Cancelled.
     */
    private var changingCover =
        searchResultSelectionView.isEmpty

    fun trackStep(step: String) {
        val params = ArrayMap<String, String>()
        params["Step"] = step
        // A PersonMergeFragment view or an empty view reports the people screen as the source. Any
        // other view reports the single-person screen.
        val eventSource = when {
            searchResultSelectionView is PersonMergeFragment -> {
                R.string.screen_search_people
            }
            searchResultSelectionView.isEmpty -> {
                R.string.screen_search_people
            }
            else -> {
                R.string.screen_search_person
            }
        }
        val source = context.getString(eventSource)
        params["Source"] = source
        analyticsService.trackEventWithParams(R.string.event_search_album_cover_change_step, params)
    }

    fun onOptionsItemSelected(itemId: Int, query: SearchQuery): Boolean {
        // Returning true marks the item as handled. Other ids return false so the caller can
        // handle them.
        when (itemId) {
            android.R.id.home -> {
                searchResultSelectionView.showResults()
                return true
            }
            R.id.search_ui_change_cover -> {
                changingCover = true
                trackStep("Initiated")
                searchModel.isSelectAll = true
                searchResultSelectionView.enterSelectionMode()
                searchResultSelectionView.onSelectionCountChanged(0)
                return true
            }
            else -> return false
        }
    }

    /**
     * A pending cover change is ended and logged as Cancelled only once. The view then shows
     * progress when there are no results, and the results otherwise.
     */
    fun onBack() {
        if (changingCover) {
            changingCover = false
            trackStep("Cancelled")
        }

        if (searchResultSelectionView.isEmpty) {
            searchBaseView.showProgress()
        } else {
            searchResultSelectionView.showResults()
        }
    }

    fun onCoverMenuItem(itemId: Int, query: SearchQuery): Boolean {
        val isItemCover = (itemId == R.id.search_ui_change_cover)
        // Needs the change-cover id, selection enabled and a person query. The first selected item
        // becomes the cover, so at least one item must be selected.
        if (isItemCover && searchModel.isSelectionEnabled && query is SearchPersonQuery) {
            changingCover = true
            trackStep("Initiated")
            changeCover(query, searchModel.selectedItems.first())
            return true
        }
        return false
    }

    fun changeCover(query: SearchPersonQuery, file: T) {
        // Flag and selection bar are cleared before the check below, so even the early return ends
        // the flow.
        changingCover = false
        searchResultSelectionView.hideSelectionBar()
        val cover = searchResultPresenter.getCurrentItem() ?: query.person.face
        // Picking the current cover, or the person's face when there is no current item, makes no
        // request and logs no Success or Failed.
        if (file.id == cover.id) return
        val progress = searchBaseView.searchPresenter
        // Both outcomes dismiss the host's search presenter. A non-null item refreshes the host,
        // then updates that item or shows the empty state if no results remain.
        searchModel.queryPerson(query, file) { item ->
            if (item != null) {
                trackStep("Success")
                progress.dismiss()
                searchBaseView.refreshResults()
                if (!searchResultSelectionView.isEmpty) {
                    searchResultPresenter.updateItem(item)
                } else {
                    searchBaseView.showEmptyState()
                }
            } else {
                trackStep("Failed")
                progress.dismiss()
                searchBaseView.hideProgress()
            }
        }
    }

    fun onActionItemClicked(mode: ActionMode?, itemId: Int, query: SearchQuery): Boolean {
        if (itemId == R.id.search_ui_change_cover) {
            val selectedItems = searchModel.selectedItems
            // Only a SearchPerson first selection switches the host to a person query on the
            // resolved provider and closes the action mode.
            if (selectedItems.isNotEmpty()) {
                val item = selectedItems[0]
                if (item is SearchPerson) {
                    trackStep("Initiated")
                    searchBaseView.onQueryChanged(SearchPersonQuery(searchModel.resolveProvider(query).id, item))
                    mode?.finish()
                    return true
                }
            }
        }
        return false
    }
}
