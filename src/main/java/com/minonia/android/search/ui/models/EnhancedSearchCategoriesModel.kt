/*
 * Runs a search over file categories and turns the responses into result sections, per-item
 * actions and menu visibility. executeSearch first asks for a short preview of every category, or
 * for one page of a single category when the query is of type 3 or a next-page offset is pending
 * in searchText. A response where exactly one category has matches is kept in lastResponse; that
 * switches the model into single-category mode, where items can be selected, decorateSection adds
 * month headers and updateActions shows that category's menu items. A preview response instead
 * binds one GridSection per category; when such a section is shown, a type 3 query for that
 * category is saved, and the next search pages through it.
 */
package com.minonia.android.search.ui.models

import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.minonia.android.callback.Callback as ResultCallback
import com.minonia.android.logging.Logger
import com.minonia.android.search.api.provider.SearchBaseItem
import com.minonia.android.search.api.provider.SearchFile
import com.minonia.android.search.api.provider.SearchProvider
import com.minonia.android.search.api.provider.SearchQuery
import com.minonia.android.search.api.provider.methods.impl.ManualSearchMethod
import com.minonia.android.search.ui.db.SearchDatabase
import com.minonia.android.search.ui.manager.SearchProvidersManager
import com.minonia.android.search.ui.presenters.DatePickerLauncher
import com.minonia.android.search.ui.presenters.SearchResultPresenter
import com.minonia.android.search.state.SearchState
import com.minonia.android.search.query.SearchResult as SearchCategoryResult
import com.minonia.android.search.query.SearchService
import com.minonia.android.search.ui.LocaleProvider
import com.minonia.android.search.ui.SearchActions
import com.minonia.android.analytics.factory.SearchAnalytics
import com.minonia.android.search.ui.section.GridSection
import com.minonia.android.search.ui.section.MonthSection
import com.minonia.android.search.ui.section.PlainSection
import com.minonia.android.search.ui.section.SectionItem
import com.minonia.android.search.ui.listener.ErrorCallback as LoadingListener
import com.minonia.android.search.ui.adapter.ResultsView
import com.minonia.android.l0.search.ui.module.enterSelectionMode
import com.minonia.android.search.ui.adapter.SearchFragmentHost
import com.tracfone.simple.cloud.R
import common.util.text.date.format.SimpleDateFormatFactory
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

public class EnhancedSearchCategoriesModel(
    searchProvidersManager: SearchProvidersManager,
    log: Logger,
    private val context: Context?,
    searchBaseView: SearchFragmentHost,
    private val resultsView: ResultsView?,
    database: SearchDatabase,
    searchItemActionProvider: SearchActions,
    private val enhancedSearchApi: SearchService,
    private var simpleDateFormatFactory: SimpleDateFormatFactory,
    private var localeProvider: LocaleProvider,
    private val searchConfiguration: SearchState,
    private val searchQueryAnalytics: SearchAnalytics
) : SectionSearchModel<SearchFile>(searchProvidersManager, searchItemActionProvider,
    searchBaseView, database, context, log), DateRangeHolder {

    /**
     * Files loaded so far for the single category. It becomes the offset of the next paged request
     * and resets to 0 on a forced refresh.
     */
    private var loadedCount: Int = 0
    /**
     * The only category with matches in the last non-empty response, or null after a preview of
     * several categories. Its nullness decides the mode for selection, item dispatch and menus.
     */
    private var lastResponse: SearchCategoryResult? = null
    private var dateRange: Pair<Date, Date?>? = null
    /**
     * Set to true only when a lone file in a category with timestamp 0 was opened straight into
     * the share dialog.
     */
    private var emptyResult: Boolean = false
    var dateRangePresenter: DatePickerLauncher? = null
    /**
     * Preview sections whose category has more matches than files returned; canHandleSection
     * answers only for these.
     */
    private val sections: ArrayList<SectionItem> = ArrayList()
    /**
     * Preview size per category; it is replaced from resources whenever a context is given.
     */
    private var maxItems: Int = 6

    /**
     * Without a context, displayMode keeps its inherited value and maxItems stays 6.
     */
    init {
        context?.apply {
            displayMode = resources.getInteger(R.integer.search_ui_result_files_by_person_page_count)
            maxItems = resources.getInteger(R.integer.search_ui_result_multi_category_item_max)
        }
    }

    /**
     * True only in single-category mode, that is, when the last non-empty response had exactly one
     * category with matches.
     */
    override fun isMultiSelectAllowed(): Boolean {
        return lastResponse != null
    }

    override fun isOptionsEnabled(): Boolean {
        return emptyResult
    }

    override fun executeSearch(
        searchProvider: SearchProvider,
        query: SearchQuery,
        result: SearchResultPresenter<SearchFile>,
        loadingListener: LoadingListener,
        isForceRefresh: Boolean
    ) {
        // Reset on both success and error, so a failed request does not block later loads.
        isLoadingMore = true
        log.debug(TAG, ">>> loadMoreItems, isForceRefresh = $isForceRefresh")
        var categories = query.categories
        var offset: Int? = null
        var limit: Int = maxItems
        // A forced refresh restarts paging from offset 0 and forgets the preview sections of the
        // previous search.
        if (isForceRefresh) {
            sections.clear()
            loadedCount = 0
        }
        // Paged request for a single category, otherwise a preview of every category
        if (query.type == 3 || searchText != null) {
            offset = loadedCount
            limit = displayMode
        } else {
            categories = null
        }
        enhancedSearchApi.searchFiles(query.query, categories, dateRange, offset, limit,
            object : ResultCallback<Array<SearchCategoryResult>> {
                override fun onSuccess(response: Array<SearchCategoryResult>) {
                    isLoadingMore = false
                    result.showLoading()
                    log.debug(TAG, "<<< loadMoreItems, response = %b", response.isEmpty())
                    // An empty response changes no state, not even the paging marker, and goes
                    // straight to onComplete and updateActions.
                    if (response.isNotEmpty()) {
                        if (isForceRefresh) {
                            result.clear()
                        }

                        // Only set when exactly one category has matches
                        var nonEmptySearchResultsCount = 0
                        var singleResult: SearchCategoryResult? = null
                        // The loop stops at the second category with matches, so singleResult
                        // survives only when exactly one category has count > 0.
                        for (searchResult in response) {
                            if (searchResult.count > 0) {
                                singleResult = searchResult
                                nonEmptySearchResultsCount++
                            }
                            if (nonEmptySearchResultsCount > 1) {
                                singleResult = null
                                break
                            }
                        }

                        // Single-category mode. The files are added under the category's
                        // timestamp, and the query is pinned to that category if it named none, so
                        // later pages ask for the same one.
                        if (singleResult != null) {
                            lastResponse = singleResult
                            result.updateItemsFor(singleResult.timestamp, singleResult.files)
                            loadedCount += singleResult.files.size
                            val categories = query.categories
                            if (categories.isNullOrEmpty()) {
                                query.categories = arrayListOf(singleResult.timestamp)
                            }
                            // A category keyed 0 with exactly one match and no date filter opens
                            // its file at once. It returns before updateActions, so the menu is
                            // not recomputed for this response.
                            if (singleResult.count == 1 && dateRange == null &&
                                handleEmptyResponse(this@EnhancedSearchCategoriesModel, singleResult, query)) {
                                loadingListener.onComplete()
                                return
                            }
                        } else {
                            lastResponse = null
                            response.forEach {
                                if (it.count > 0) {
                                    // The third argument is the number of matches beyond the
                                    // preview size, for example 15 - 6 = 9.
                                    val section = GridSection(it.query, it.timestamp, it.count - maxItems)
                                    // Only categories with more matches than files returned become
                                    // sections that canHandleSection accepts.
                                    if (it.count > it.files.size) {
                                        sections.add(section)
                                    }
                                    result.bindResults(section, it.files)
                                }
                            }
                        }
                        if (isForceRefresh) {
                            result.showResults()
                        }

                        log.debug("SearchFileModel", "loadMoreItems, nextPage = %s",
                            searchText)
                        // searchText doubles as the next-page marker, holding the current offset
                        // as text. If fewer than a page's worth has arrived, for example 6 < 20
                        // after a preview, the next page is fetched at once instead of waiting for
                        // a scroll.
                        if (singleResult != null && loadedCount < singleResult.count) {
                            searchText = loadedCount.toString()
                            result.refresh()
                            if (loadedCount < displayMode) {
                                reloadResults(result, loadingListener)
                            }
                        } else {
                            // Clearing the marker ends paging, so the next non-type-3 search asks
                            // for a preview again.
                            searchText = null
                        }
                    }
                    loadingListener.onComplete()
                    updateActions()
                }

                // The error path leaves loadedCount, lastResponse and searchText as they were and
                // does not update the menu.
                override fun onError(t: Throwable) {
                    log.error(TAG, "loadMoreItems, onFailure", t)
                    isLoadingMore = false
                    result.showLoading()
                    loadingListener.onComplete()
                }
            })
    }

    companion object {
        private const val TAG = "EnhancedSearchCategoriesModel"

        // A category with timestamp 0 holds the files directly, so they are opened at once
        private fun handleEmptyResponse(model: EnhancedSearchCategoriesModel,
                                        response: SearchCategoryResult, query: SearchQuery): Boolean {
            if (response.timestamp == 0L) {
                model.emptyResult = true
                model.baseView.showShareDialog(0, response.files as ArrayList<SearchFile>, "", query.query,
                    query.displayName)
                return true
            }
            return false
        }
    }

    /**
     * In single-category mode the kind comes from the loaded category's timestamp. Otherwise it
     * comes from the tapped section, and a tap with neither does nothing. Kinds other than 0 to 4
     * are ignored.
     */
    override fun onItemsLoaded(loaded: ArrayList<SearchFile>, position: Int, section: SectionItem?) {
        // Enhanced search results are all files.
        @Suppress("UNCHECKED_CAST")
        val items = loaded as ArrayList<SearchFile>
        val sectionKind: Long = if (isMultiSelectAllowed()) {
            getSelectionType()
        } else if (section != null) {
            section.kind
        } else {
            return
        }
        when (sectionKind) {
            0L -> {
                val currentQuery = currentQuery
                baseView.showShareDialog(position, items, "", currentQuery?.query,
                    currentQuery?.displayName)
            }

            // Opens only the tapped file, and only when the host view is a FragmentActivity.
            1L -> (baseView as? FragmentActivity)?.let {
                actionProvider.openFile(it, arrayListOf(items[position]))
            }

            4L -> {
                val currentQuery = currentQuery
                baseView.showDeleteDialog(position, items, "", currentQuery?.query)
            }

            // Kinds 3 and 2 both open the move dialog and differ only in the album flag.
            3L -> updateFileList(position, items, true)

            2L -> updateFileList(position, items, false)
        }
    }

    /**
     * Only single-category results can be selected. An item is added to selectedItems once, even
     * if it is selected repeatedly.
     */
    override fun canSelectItem(item: SearchFile): Boolean {
        item as SearchFile
        if (isMultiSelectAllowed()) {
            if (!isSelectionEnabled) {
                resultsView?.setSelectionMode(!isMultiSelectAllowed())
            }
            if (!selectedItems.contains(item)) {
                selectedItems.add(item)
            }
            return true
        }
        return false
    }

    override fun onDetach() {
        isSelectionEnabled = true
        resultsView?.onSelectionCountChanged(selectedItems.size)
    }

    /**
     * Returns true for each menu id listed here, even when a missing activity or files made it do
     * nothing, and false for any other id so the caller can handle it.
     */
    override fun handleCustomAction(id: Int, query: SearchQuery, queryDisplayName: String,
                                    activity: FragmentActivity?, files: List<SearchFile>?): Boolean {
        when (id) {
            R.id.search_ui_select_content -> startSelection()
            R.id.search_ui_play_all -> {
                if (files != null && activity != null) {
                    actionProvider.openFile(activity, files.filterIsInstance<SearchFile>())
                }
            }

            R.id.search_ui_connect_tv -> {
                if (activity != null) {
                    // The cast items are re-evaluated only in the callback, after the permission
                    // request finishes.
                    actionProvider.requestPermission(activity) { updateCastActions() }
                }
            }

            R.id.search_ui_connected_tv -> {
                if (activity != null) {
                    actionProvider.showMenu(activity)
                }
            }

            R.id.search_ui_cast_tv -> {
                if (activity != null) {
                    actionProvider.onResume(activity)
                    startSelection()
                }
            }

            R.id.search_ui_print_shop -> {
                if (activity != null) {
                    actionProvider.lockFiles(activity, emptyList<SearchFile>())
                }
            }

            R.id.search_ui_date_range -> dateRangePresenter?.show()
            else -> return false
        }
        return true
    }

    override fun refreshActions() {
        updateActions()
    }

    override fun executeAction() {
        baseView.showEmptyState()
    }

    /**
     * Stores the range and records an analytics event flagged with whether a range is set, but
     * only if there is a current query. It then shows loading and drops any selection. It does not
     * start a search itself.
     */
    override fun setDateRange(dateRange: Pair<Date, Date?>?) {
        this.dateRange = dateRange
        val label = currentQuery
        label?.apply {
            searchQueryAnalytics.trackSearchExecution(this, ManualSearchMethod(), dateRange != null)
        }
        resultsView?.showLoading()
        onStateChanged()
    }

    override fun getDateRange(): Pair<Date, Date?>? {
        return dateRange
    }

    override fun onStateChanged() {
        resultsView?.hideSelectionBar()
        clearSelection()
    }

    /**
     * Month headers are produced only for a single category keyed 0. Returning null means the item
     * stays under the previous header, so with items in date order two consecutive items from the
     * same month get a header only on the first.
     */
    override fun decorateSection(prev: SectionItem?, item: SearchFile): SectionItem? {
        item as SearchFile
        val response: SearchCategoryResult? = lastResponse
        val temp = context
        if (response != null && response.timestamp == 0L) {
            val time = try {
                // The created date is read as epoch milliseconds. Text that is not a number counts
                // as 0 and falls into the unknown-date header.
                item.getCreatedDate().toLong()
            } catch (ex: NumberFormatException) {
                0L
            }
            if (time > 0) {
                val month = SimpleDateFormat("yyyy-MM", Locale.US).format(Date(time))
                var section: SectionItem? = null
                // Headers are keyed by the "yyyy-MM" text in Locale.US, so the comparison with the
                // previous key is independent of the device locale.
                if (prev == null || prev.key.compareTo(month) != 0) {
                    section = if (SearchFileModel.yearMonthPattern.matches(month)) {
                        MonthSection(simpleDateFormatFactory, month,
                            localeProvider.getLocale(temp?.resources))
                    } else {
                        temp?.getString(R.string.search_ui_unknown_date_header)?.let {
                            PlainSection(it, month)
                        }
                    }
                }
                return section
            } else if (temp != null && (prev == null || "0".compareTo(prev.key) != 0)) {
                return PlainSection(temp.getString(R.string.search_ui_unknown_date_header), "0")
            }
        }
        return null
    }

    /**
     * 0 both when there is no single category and when the single category is keyed 0.
     */
    override fun getSelectionType(): Long {
        return lastResponse?.timestamp ?: 0L
    }

    override fun canHandleSection(section: SectionItem): Boolean {
        return sections.contains(section)
    }

    /**
     * Being shown and being hidden are handled the same way.
     */
    override fun onSectionShown(section: SectionItem) {
        onSectionHidden(section)
    }

    /**
     * Only in preview mode and outside selection: it saves a type 3 query for this section's
     * category, which executeSearch then loads page by page.
     */
    override fun onSectionHidden(section: SectionItem) {
        val label = currentQuery
        if (label != null && !isMultiSelectAllowed() && !isSelectionEnabled) {
            baseView.saveQuery(SearchQuery(label.providerId, 3,
                label.query, section.getTitle(context), arrayListOf(section.kind)))
        }
    }

    override fun isSelectionSupported(): Boolean {
        return dateRange != null
    }

    /**
     * The album flag is passed through to the move dialog, and the list shows loading while it is
     * open.
     */
    private fun updateFileList(position: Int, items: ArrayList<SearchFile>, isAlbumSection: Boolean) {
        val currentQuery = currentQuery
        baseView.showMoveDialog(position, items, "", currentQuery?.query, isAlbumSection)
        resultsView?.showLoading()
    }

    fun hideActions() {
        baseView.setItemSelected(R.id.search_ui_connect_tv, false)
        baseView.setItemSelected(R.id.search_ui_connected_tv, false)
        baseView.setItemSelected(R.id.search_ui_cast_tv, false)
    }

    /**
     * The date-range item is hidden first and shown again only for kind 0 when the date filter is
     * enabled. In preview mode every action item is hidden. In single-category mode the items
     * depend on the selection type, and select and print need at least one loaded file where they
     * are gated on loadedCount.
     */
    fun updateActions() {
        baseView.setItemSelected(R.id.search_ui_date_range, false)
        if (!isMultiSelectAllowed()) {
            baseView.setItemSelected(R.id.search_ui_play_all, false)
            baseView.setItemSelected(R.id.search_ui_print_shop, false)
            baseView.setItemSelected(R.id.search_ui_select_content, false)
            hideActions()
        } else {
            baseView.setItemSelected(R.id.search_ui_select_content, loadedCount > 0)
            if (getSelectionType() == 1L) {
                baseView.setItemSelected(R.id.search_ui_print_shop, false)
                baseView.setItemSelected(R.id.search_ui_play_all, true)
                updateCastActions()
            } else {
                baseView.setItemSelected(R.id.search_ui_play_all, false)
                if (getSelectionType() == 2L) {
                    baseView.setItemSelected(R.id.search_ui_print_shop, true)
                    updateCastActions()
                } else {
                    when (getSelectionType()) {
                        0L -> {
                            baseView.setItemSelected(R.id.search_ui_print_shop, loadedCount > 0)
                            if (searchConfiguration.isDateFilterEnabled()) {
                                baseView.setItemSelected(R.id.search_ui_date_range, true)
                            }
                            updateCastActions()
                        }

                        3L -> {
                            baseView.setItemSelected(R.id.search_ui_print_shop, false)
                            updateCastActions()
                        }

                        else -> {
                            baseView.setItemSelected(R.id.search_ui_print_shop, false)
                            hideActions()
                        }
                    }
                }
            }
        }
    }

    /**
     * Starts selection with a count of 0. Items already held in selectedItems stay there.
     */
    fun startSelection() {
        resultsView?.enterSelectionMode()
        isSelectionEnabled = true
        resultsView?.onSelectionCountChanged(0)
    }

    /**
     * With casting disabled, or with neither visibility nor results, all three cast items are
     * hidden. Visible without results shows only connect. With results, connected is shown, and
     * cast is shown unless the selection type is 1 or 3.
     */
    fun updateCastActions() {
        val isMediaSelection = getSelectionType() == 3L || getSelectionType() == 1L
        if (!actionProvider.isCastEnabled()) {
            hideActions()
        } else if (actionProvider.isVisible() && !actionProvider.hasResults()) {
            baseView.setItemSelected(R.id.search_ui_connect_tv, true)
            baseView.setItemSelected(R.id.search_ui_connected_tv, false)
            baseView.setItemSelected(R.id.search_ui_cast_tv, false)
        } else if (actionProvider.hasResults()) {
            baseView.setItemSelected(R.id.search_ui_cast_tv, !isMediaSelection)
            baseView.setItemSelected(R.id.search_ui_connect_tv, false)
            baseView.setItemSelected(R.id.search_ui_connected_tv, true)
        } else {
            hideActions()
        }
    }

}
