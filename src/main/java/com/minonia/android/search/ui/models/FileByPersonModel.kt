/*
 * Drives search results for files tied to a person query, building on SearchFileModel with
 * person-specific actions for name editing, cover changes and image removal. Toolbar action ids
 * arrive in handleCustomAction and performAction; ids not handled here fall through to
 * personPresenter. The selection state shared with the base class (selectedItems,
 * isSelectionEnabled, resultsView) feeds the cover change and the image removal, and both of those
 * act on the first selected file. Provider work goes through resolveProvider for the current
 * query, and results come back through callbacks that update removePersonPhotoView, analytics and
 * the selection.
 */
package com.minonia.android.search.ui.models

import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.minonia.android.analytics.AnalyticsService
import com.minonia.android.callback.Callback
import com.minonia.android.logging.Logger
import com.minonia.android.search.api.exceptions.RemoveMultipleFacesException
import com.minonia.android.search.api.provider.SearchFile
import com.minonia.android.search.api.provider.SearchPersonQuery
import com.minonia.android.search.api.provider.SearchQuery
import com.minonia.android.search.ui.db.SearchDatabase
import com.minonia.android.search.ui.manager.SearchProvidersManager
import com.minonia.android.search.ui.presenters.SearchResultPresenter
import com.minonia.android.search.ui.LocaleProvider
import com.minonia.android.search.ui.SearchActions
import com.minonia.android.analytics.factory.ClusterRemovalAnalytics
import com.minonia.android.search.ui.section.SectionItem
import com.minonia.android.l0.search.ui.module.enterSelectionMode as setSelectionBarVisible
import com.minonia.android.search.ui.adapter.ResultsView
import com.minonia.android.search.ui.adapter.SearchFragmentHost
import com.minonia.android.search.ui.adapter.SectionActionListener
import com.tracfone.simple.cloud.R
import common.util.text.date.format.SimpleDateFormatFactory

/**
 * Most dependencies are forwarded to SearchFileModel, with true passed as the fifth argument and
 * database placed before searchItemActionProvider; only the analytics service, the removal view
 * and the removal analytics are kept as properties here.
 */
class FileByPersonModel(
    searchProvidersManager: SearchProvidersManager,
    log: Logger,
    context: Context?,
    simpleDateFormatFactory: SimpleDateFormatFactory,
    searchBaseView: SearchFragmentHost,
    searchResultSelectionView: ResultsView,
    searchItemActionProvider: SearchActions,
    database: SearchDatabase,
    private val analyticsService: AnalyticsService,
    private val removePersonPhotoView: SectionActionListener,
    private val removePersonAnalytics: ClusterRemovalAnalytics,
    searchUtils: LocaleProvider
) : SearchFileModel(
        searchProvidersManager,
        log,
        context,
        simpleDateFormatFactory,
        true,
        searchBaseView,
        searchResultSelectionView,
        database,
        searchItemActionProvider,
        searchUtils
    ) {

    /**
     * Sets actionType to 9 and stores whatever actionProvider.sizeOf returns for the host activity
     * and items as pendingRequestCode; the items themselves are not kept.
     */
    override fun onItemsChanged(items: List<SearchFile>) {
        actionType = 9
        pendingRequestCode = actionProvider.sizeOf(baseView.hostActivity, items)
    }

    override fun onItemsLoaded(
        items: ArrayList<SearchFile>,
        position: Int,
        sectionItem: SectionItem?
    ) {
        // With isSelectAll set, the loaded items never reach the base class; for a person query,
        // the first selected file becomes the cover instead, and first() throws
        // NoSuchElementException if the selection is empty.
        if (isSelectAll) {
            val query = currentQuery
            if (query is SearchPersonQuery) {
                // Set cover for person.
                personPresenter?.changeCover(query, selectedItems.first())
            }
        } else {
            super.onItemsLoaded(items, position, sectionItem)
        }
    }

    /**
     * Leaves selection mode enabled and reports the current selection count to resultsView, if one
     * is attached.
     */
    override fun onDetach() {
        isSelectionEnabled = true
        resultsView?.onSelectionCountChanged(selectedItems.size)
    }

    /**
     * Each of the four listed ids returns true even when share or lock does nothing because
     * activity is null or no files are given; any other id goes to personPresenter, or yields
     * false when it is null.
     */
    @Suppress("ComplexMethod")
    override fun handleCustomAction(
        actionId: Int,
        query: SearchQuery,
        queryDisplayName: String,
        activity: FragmentActivity?,
        selectedFiles: List<SearchFile>?
    ) = when (actionId) {
        R.id.search_ui_action_edit_name -> true.also {
            editName(query, queryDisplayName)
        }
        // Shows the selection bar and enables selection, then resets the displayed count to zero
        // without emptying selectedItems.
        R.id.search_ui_select_content -> true.also {
            resultsView?.setSelectionBarVisible()
            isSelectionEnabled = true
            resultsView?.onSelectionCountChanged(0) // Update selection counter.
        }
        R.id.search_ui_share -> true.also {
            if (activity != null && !selectedFiles.isNullOrEmpty()) {
                actionProvider.selectAll(activity, selectedFiles)
            }
        }
        R.id.search_ui_print_shop -> true.also {
            activity?.let { actionProvider.lockFiles(it, emptyList()) }
        }
        else -> personPresenter?.onOptionsItemSelected(actionId, query) ?: false
    }

    override fun executeAction() {
        this.baseView.showEmptyState()
    }

    /**
     * The provider resolved for this query sets file as the cover of query.person, and
     * FaceResultCallback hands its outcome to onComplete as a SearchFile or null.
     */
    override fun queryPerson(
        query: SearchPersonQuery,
        file: SearchFile,
        onComplete: (SearchFile?) -> Unit
    ) {
        resolveProvider(query).updatePersonAlbumCover(
            file,
            query.person,
            FaceResultCallback(
                onComplete
            )
        )
    }

    /**
     * Hides the selection bar before clearing the selection; the success path of removePersonImage
     * relies on this.
     */
    override fun onStateChanged() {
        resultsView?.hideSelectionBar()
        clearSelection()
    }

    /**
     * The base action always runs first; only id 14 on a person query adds the removal flow, which
     * tracks the start, asks the view to confirm, runs removePersonImage on confirm and tracks a
     * cancel otherwise.
     */
    override fun performAction(
        activity: FragmentActivity,
        actionId: Int,
        query: SearchQuery,
        resultPresenter: SearchResultPresenter<SearchFile>?
    ) {
        super.performAction(activity, actionId, query, resultPresenter)
        if (actionId == 14 && query is SearchPersonQuery) {
            removePersonAnalytics.trackInitiated()

            removePersonPhotoView.onConfirmAction(
                onConfirm = {
                    removePersonImage(query)
                },
                onCancel = { removePersonAnalytics.trackCanceled() }
            )
        }
    }

    /**
     * Always returns true and adds the item only if absent, so selecting the same file twice
     * leaves one entry; it also may show the selection bar as a side effect.
     */
    override fun canSelectItem(item: SearchFile): Boolean {
        showSelectionBarIfSelectionDisabled()
        if (!selectedItems.contains(item)) {
            selectedItems.add(item)
        }
        return true
    }

    /**
     * Shows the bar without setting isSelectionEnabled, so each call while selection is disabled
     * shows it again.
     */
    fun showSelectionBarIfSelectionDisabled() {
        if (!isSelectionEnabled) {
            resultsView?.setSelectionBarVisible()
        }
    }

    /**
     * Sends the add-name event with a single "Step" parameter, such as "Initiated" or "Cancelled".
     */
    fun logAddNameStep(step: String) {
        analyticsService.trackEventWithParams(
            R.string.event_search_add_name_step,
            hashMapOf("Step" to step)
        )
    }

    /**
     * Installs the name and cancel callbacks on the object returned by findSectionByTitle; a blank
     * name only reads baseView.selectionPresenter and saves nothing.
     */
    fun editName(query: SearchQuery, currentName: String) {
        val dialog = baseView.findSectionByTitle(currentName)
        logAddNameStep("Initiated")

        dialog.onNameEntered = { newName ->
            when {
                newName.isBlank() -> {
                    baseView.selectionPresenter
                }
                else -> {
                    log.debug(TAG, ">>> editName, new = %s, old = %s", newName, currentName)

                    // The comparison is case-sensitive, so changing "anna" to "Anna" is saved,
                    // while an identical name skips the provider call.
                    if (!newName.equals(currentName, false)) {
                        val progressDialog = baseView.searchPresenter
                        val provider = resolveProvider(query)
                        provider.updatePersonName(
                            query.query,
                            newName,
                            PersonNameSaveCallback(
                                this, progressDialog, newName
                            )
                        )
                    }
                }
            }
        }

        dialog.onCancel = {
            logAddNameStep("Cancelled")
        }
    }

    /**
     * Calls onSelectAll on the view before the request, then removes the first selected file from
     * query.person; an empty selection throws before anything is sent.
     */
    fun removePersonImage(searchPersonQuery: SearchPersonQuery) {
        this.removePersonPhotoView.onSelectAll()
        resolveProvider(searchPersonQuery).removeImageFromPerson(
            selectedItems.first(),
            searchPersonQuery.person,
            object : Callback<Void?> {
                // Clears the view's selection, calls onShare, shows the empty state, hides the bar
                // and clears the model's selection, then tracks completion.
                override fun onSuccess(result: Void?) {
                    this@FileByPersonModel.removePersonPhotoView.onClearSelection()
                    this@FileByPersonModel.removePersonPhotoView.onShare()
                    baseView.showEmptyState()
                    onStateChanged()
                    this@FileByPersonModel.removePersonAnalytics.trackCompleted()
                }

                // Every failure clears the view's selection; RemoveMultipleFacesException maps to
                // onCancel with reason "multiple face Ids", and any other error maps to onDelete
                // with an empty reason.
                override fun onError(t: Throwable) {

                    this@FileByPersonModel.removePersonPhotoView.onClearSelection()
                    if (t is RemoveMultipleFacesException) {
                        this@FileByPersonModel.removePersonPhotoView.onCancel()
                        this@FileByPersonModel.removePersonAnalytics.trackFailed("multiple face Ids")
                    } else {
                        this@FileByPersonModel.removePersonPhotoView.onDelete()
                        this@FileByPersonModel.removePersonAnalytics.trackFailed("")
                    }
                }
            }
        )
    }

    companion object {
        /**
         * Used as the log tag in editName.
         */
        private const val TAG = "FileByPersonModel"
    }
}
