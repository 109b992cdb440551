/*
 * Paged file search model that requests files for a person or tag query from a search provider,
 * collects each page in files and pushes it to a presenter. The field searchText carries the
 * next-page token between calls, while firstPage makes the default face update run only on the
 * first non-empty page after a refresh. executeSearch must run before onItemsLoaded, since it
 * stores the query and token that onItemsLoaded passes to the share dialog. It also tracks item
 * selection for the results view and groups files into year-month sections by their created date.
 */
package com.minonia.android.search.ui.models

import android.content.Context
import com.minonia.android.callback.Callback
import com.minonia.android.logging.Logger
import com.minonia.android.search.api.provider.SearchFile
import com.minonia.android.search.api.provider.SearchFileByParams
import com.minonia.android.search.api.provider.SearchFilesResult
import com.minonia.android.search.api.provider.SearchParam
import com.minonia.android.search.api.provider.SearchPersonQuery
import com.minonia.android.search.api.provider.SearchProvider
import com.minonia.android.search.api.provider.SearchQuery
import com.minonia.android.search.api.provider.SearchResultPersonContent
import com.minonia.android.search.ui.db.SearchDatabase
import com.minonia.android.search.ui.manager.SearchProvidersManager
import com.minonia.android.search.ui.presenters.SearchResultPresenter
import com.minonia.android.search.ui.LocaleProvider
import com.minonia.android.search.ui.SearchActions
import com.minonia.android.search.ui.adapter.ResultsView
import com.minonia.android.search.ui.adapter.SearchFragmentHost
import com.minonia.android.search.ui.section.MonthSection
import com.minonia.android.search.ui.section.PlainSection
import com.minonia.android.search.ui.section.SectionItem
import com.minonia.android.search.ui.listener.ErrorCallback
import com.minonia.android.l0.search.ui.module.enterSelectionMode as showSelectionBar
import com.tracfone.simple.cloud.R
import common.util.text.date.format.SimpleDateFormatFactory
import java.io.IOException

open class SearchFileModel(
    searchProvidersManager: SearchProvidersManager,
    log: Logger,
    val context: Context?,
    private val simpleDateFormatFactory: SimpleDateFormatFactory,
    private val showsPersons: Boolean,
    searchBaseView: SearchFragmentHost,
    val resultsView: ResultsView?,
    database: SearchDatabase,
    searchItemActionProvider: SearchActions,
    private val localeProvider: LocaleProvider
) :
    SectionSearchModel<SearchFile>(searchProvidersManager, searchItemActionProvider,
        searchBaseView, database, context, log
    ) {

    /**
     * flag, if files items loaded first time
     */
    var firstPage = true
    val files = ArrayList<SearchFile>()

    init {
        val context: Context? = context
        if (context != null) {
            // The page size comes from an integer resource and is sent as the page count whenever
            // no next-page token is held.
            displayMode = context.resources.getInteger(R.integer.search_ui_result_files_by_person_page_count)
        }
    }

    /**
     * Loads the next page of files for [query]. On success the loaded items are handed to [presenter]
     * and [loadingListener] is completed; an [IOException] is reported to [loadingListener] as failure.
     *
     * @param searchProvider
     * @param query
     * @param presenter
     * @param loadingListener
     */
    override fun executeSearch(searchProvider: SearchProvider, query: SearchQuery, presenter: SearchResultPresenter<SearchFile>, loadingListener: ErrorCallback, isForceRefresh: Boolean) {
        // Both callback paths clear this flag again, so it stays set only while a request is in
        // flight.
        isLoadingMore = true
        // Stored so onItemsLoaded can pass the query text and display name to the share dialog.
        currentQuery = query
        log.debug(TAG, ">>> loadMoreItems, isForceRefresh = $isForceRefresh")
        if (isForceRefresh) {
            // Dropping the token makes this request start over from the first page, sending the
            // page count instead of a token.
            searchText = null
        }
        // the page count is only sent while no next page is known
        val param = SearchParam(if (searchText == null) displayMode else null, searchText)
        // With no token the request carries (displayMode, null) and with a held token it carries
        // (null, token); person queries add the person's face, all other queries search by tag.
        searchProvider.searchFiles(
            (if (query is SearchPersonQuery) {
                val person = query.person
                SearchFileByParams.Person(query, param, person.face)
            } else {
                SearchFileByParams.Tag(query, param)
            }),
            object : Callback<SearchFilesResult> {
                override fun onSuccess(response: SearchFilesResult) {
                    val content = response.content
                    val items = content.items
                    // A forced refresh discards earlier pages and re-arms the one-time default
                    // face update; the empty state is shown only for a refreshed, empty response.
                    if (isForceRefresh) {
                        firstPage = true
                        files.clear()
                        if (response.isEmpty()) {
                            presenter.showEmpty()
                        }
                    }
                    // Items are added to files even on an empty response, where the list adds
                    // nothing.
                    files.addAll(items)
                    isLoadingMore = false
                    // Called on both the success and error path once the flag is cleared.
                    presenter.showLoading()
                    log.debug(TAG, "loadMoreItems, response = %b", response.isEmpty())
                    // On an empty response the presenter gets no items and searchText keeps its
                    // previous token.
                    if (!response.isEmpty()) {
                        // Runs once per refresh sequence, and only when persons are shown and the
                        // content carries a non-null default face.
                        if (showsPersons && firstPage) {
                            // Update default face
                            firstPage = false
                            if (content is SearchResultPersonContent) {
                                val defaultFace = content.defaultFace
                                if (defaultFace != null) {
                                    presenter.updateItem(defaultFace)
                                }
                            }
                        }
                        // A refresh replaces the presenter's list, while later pages append to it.
                        if (isForceRefresh) {
                            presenter.setItems(items)
                        } else {
                            presenter.addItems(items)
                        }
                        // The next call sends this token; when it is null, no presenter refresh is
                        // requested.
                        searchText = response.nextPage
                        log.debug(TAG, "loadMoreItems, nextPage = %s", searchText)
                        if (searchText != null) {
                            presenter.refresh()
                        }
                    }
                    log.debug(TAG, "<<< loadMoreItems")
                    loadingListener.onComplete()
                }

                override fun onError(throwable: Throwable) {
                    log.error(TAG, "<<< loadMoreItems, onFailure", throwable)
                    isLoadingMore = false
                    presenter.showLoading()
                    // Only I/O failures reach the listener as failures; any other error completes
                    // it as if the load had finished.
                    if (throwable is IOException) {
                        loadingListener.onFailure(throwable)
                    } else {
                        loadingListener.onComplete()
                    }
                }
            }
        )
    }

    override fun onItemsLoaded(items: ArrayList<SearchFile>, mode: Int, section: SectionItem?) {
        // A missing token is passed as an empty string, and a null currentQuery before any search
        // gives null query and display name.
        val nextPage = searchText ?: ""
        baseView.showShareDialog(
            mode,
            items,
            nextPage,
            currentQuery?.query,
            currentQuery?.displayName
        )
    }

    /**
     * canSelectItem(): Always returns true.
     * track selected items
     */
    override fun canSelectItem(file: SearchFile): Boolean {
        // Shows the selection bar first when selection is disabled; a file already selected is not
        // added twice, and the answer is true in every case.
        refreshView()
        if (!selectedItems.contains(file)) {
            selectedItems.add(file)
        }
        return true
    }

    override fun onDetach() {
        isSelectionEnabled = true // Reset selection back to enabled state
        // Reports the size of the current selection, which is left unchanged.
        resultsView?.onSelectionCountChanged(selectedItems.size)
    }

    override fun handleCustomAction(actionId: Int, query: SearchQuery, queryDisplayName: String, fragment: androidx.fragment.app.FragmentActivity?, items: List<SearchFile>?): Boolean {
        var resolveAction = true
        // Only the select-content action is handled; any other id returns false.
        if (actionId == R.id.search_ui_select_content) {
            resultsView?.showSelectionBar()
            isSelectionEnabled = true // enable item selection
            // The bar starts at zero, although selectedItems is not cleared here.
            resultsView?.onSelectionCountChanged(0)
        } else {
            resolveAction = false
        }
        return resolveAction
    }

    /**
     * executeAction(): Shows the empty state of the base view.
     */
    override fun executeAction() {
        baseView.showEmptyState()
    }

    /**
     * onStateChanged() Calls hideSelectionBar() and clearSelection()
     */
    override fun onStateChanged() {
        resultsView?.hideSelectionBar()
        clearSelection()
    }

    override fun decorateSection(section: SectionItem?, item: SearchFile): SectionItem? {
        var newSection: SectionItem? = null
        // Dates shorter than seven characters produce no new section, so the item stays in the
        // current one.
        if (item.createdDate.length >= 7) {
            val ym = item.createdDate.subSequence(0, 7).toString()
            // A new section is made only when the first seven characters differ from the current
            // section's key, so consecutive items with the same prefix share one header.
            if (section == null || ym != section.key) {
                if (ym.matches(yearMonthPattern)) {
                    val locale = localeProvider.getLocale(context?.resources)
                    newSection = MonthSection(simpleDateFormatFactory, ym, locale)
                } else if (context != null) {
                    val unknownDateHeader = context.getString(R.string.search_ui_unknown_date_header)
                    newSection = PlainSection(unknownDateHeader, ym)
                }
            }
        }
        return newSection
    }

    override fun refreshView() {
        if (!isSelectionEnabled) {
            resultsView?.showSelectionBar()
        }
    }

    /**
     * canHandleSection
     *
     * @param section section item.
     * @return true if child class is able to handle it.
     */
    override fun canHandleSection(section: SectionItem): Boolean {
        // Sections are never handled by this model.
        return false
    }

    companion object {

        private const val TAG = "SearchFileModel"

        /**
         * Because the key is exactly seven characters, a match needs four digits, a hyphen and a
         * two-character month: 01 to 09, or 10 to 12.
         */
        val yearMonthPattern = Regex("^(\\d\\d\\d\\d)(-)(0?[1-9]|1[012])$")
    }
}
