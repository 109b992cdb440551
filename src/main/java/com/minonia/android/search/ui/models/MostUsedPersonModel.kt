/*
 * Drives a people-search screen where the user pages through persons, selects several and merges
 * them into one. executeSearch loads pages from a SearchProvider and keeps the next-page token in
 * searchText. On a non-empty result it also stores the provider that later merge, attach and
 * item-click calls depend on. Selected persons collect in selectedItems through canSelectItem.
 * onLoadingChanged then wires a confirm or name-choice dialog whose merge action picks the person
 * to keep and sends the others' ids to mergePersons. Each merge stage is reported to analytics
 * with the current selection count.
 */
package com.minonia.android.search.ui.models

import android.content.Context
import android.util.ArrayMap
import com.minonia.android.analytics.AnalyticsService as EventTracker
import com.minonia.android.callback.Callback
import com.minonia.android.logging.Logger
import com.minonia.android.search.api.provider.SearchErrorCodeResult
import com.minonia.android.search.api.provider.SearchParam
import com.minonia.android.search.api.provider.SearchPerson
import com.minonia.android.search.api.provider.SearchPersonQuery
import com.minonia.android.search.api.provider.SearchPersonsResult
import com.minonia.android.search.api.provider.SearchProvider
import com.minonia.android.search.api.provider.SearchQuery
import com.minonia.android.search.ui.db.SearchDatabase
import com.minonia.android.search.ui.manager.SearchProvidersManager
import com.minonia.android.search.ui.presenters.SearchResultPresenter
import com.minonia.android.search.ui.SearchActions
import com.minonia.android.search.ui.SearchResourceIds
import com.minonia.android.search.ui.section.SectionItem
import com.minonia.android.search.ui.dialog.MergePeopleDialog
import com.minonia.android.search.ui.dialog.MergePeopleSelectDialog
import com.minonia.android.search.ui.dialog.ProgressDialogFragment
import com.minonia.android.search.ui.listener.ErrorCallback
import com.minonia.android.search.ui.adapter.SearchFragmentHost
import com.minonia.android.search.ui.adapter.SelectionView
import com.tracfone.simple.cloud.R

class MostUsedPersonModel constructor(searchProvidersManager: SearchProvidersManager, log: Logger, private val context: Context?,
                                      searchBaseView: SearchFragmentHost, private val view: SelectionView?,
                                      database: SearchDatabase, searchItemActionProvider: SearchActions,
                                      private val analyticsService: EventTracker) : BaseSearchModel<SearchPerson>(
        searchProvidersManager, searchItemActionProvider, searchBaseView, database, context, log) {

    /**
     * Null until executeSearch gets a non-empty result or setSearchProvider is called; while it is
     * null, onViewAttached and onItemsLoaded do nothing and mergePersons sends no request.
     */
    private var searchProvider: SearchProvider? = null
    /**
     * Filled only by onLoadingChanged(false), in the same order as the names given to the select
     * dialog, so a dialog index maps straight to a person here; mergeSelectedPerson with an index
     * needs this to have been set first.
     */
    private lateinit var namedPersons : MutableList<SearchPerson>

    init {
        if (context != null) {
            // Page size for the first request only; later pages send null and rely on the next-page token in searchText.
            displayMode = context.resources.getInteger(R.integer.search_ui_result_most_used_tags_page_count)
        }
    }

    /**
     * Turns selection mode on through the view if it is off, adds the item only if it is not
     * already selected, and always allows the selection.
     */
    override fun canSelectItem(item: SearchPerson): Boolean {
        if (!isSelectionEnabled) {
            if(view != null) {
                view.selectAll()
            }
        }

        if (!selectedItems.contains(item)) {
            selectedItems.add(item)
        }
        return true
    }
    /**
     * Leaves selection enabled and pushes the current count, so the view's counter matches
     * selectedItems.
     */
    override fun onDetach() {
        isSelectionEnabled = true
        view?.onSelectionCountChanged(selectedItems.size)

    }

    /**
     * Handles only the select-content action, which enables selection and resets the shown count
     * to 0; any other id returns false so the caller handles it.
     */
    override fun handleCustomAction(resId: Int, searchQuery: SearchQuery,
                                    title: String, context: androidx.fragment.app.FragmentActivity?, selected: List<SearchPerson>?): Boolean {
        if (R.id.search_ui_select_content == resId) {
            view?.selectAll()
            isSelectionEnabled = true
            view?.onSelectionCountChanged(0)
            return true
        }
        return false
    }

    override fun executeAction() {
        baseView.showEmptyState()
    }

    /**
     * Every call reports an Initiated step before any dialog is wired.
     */
    override fun onLoadingChanged(isLoadingTriggered: Boolean) {
        reportMergeStep("Initiated")
        // true wires the plain confirm dialog that keeps the person with the most occurrences;
        // false picks the person to keep by name.
        if (isLoadingTriggered) {
            val dlg: MergePeopleDialog? = view?.getSelectionState()
            dlg?.onMerge = {
                mergeMostOccurringPerson()
            }
            dlg?.onCancel = {
                reportMergeStep("Cancelled")
            }
            return
        } else {

            // Rebuilt on every call so it matches the current selection; persons with an empty
            // name are left out.
            namedPersons = mutableListOf()
            for (person in selectedItems) {
                if(person.name.isNotEmpty()) {
                    namedPersons.add(person)
                }
            }

            val namedPersonNames = mutableListOf<String>()

            for (person in namedPersons) {
                namedPersonNames.add(person.name)
            }

            // With two or more named persons the user chooses which name survives. For example,
            // selection [A (no name), B "Ann", C "Bob"] shows ["Ann", "Bob"], and index 1 keeps C
            // and merges A and B into it. Otherwise the confirm dialog passes null and
            // mergeSelectedPerson picks the person to keep itself.
            if(namedPersonNames != null && namedPersonNames.size >= 2) {
                val dlgSelect : MergePeopleSelectDialog? = view?.getSelectedItems(namedPersonNames)
                dlgSelect?.onMerge = {
                    mergeSelectedPerson(it)
                }
                dlgSelect?.onCancel = {
                    reportMergeStep("Cancelled")
                }
            } else {
                val dlg: MergePeopleDialog? = view?.getSelectionState()
                dlg?.onMerge = {
                    mergeSelectedPerson(null)
                }
                dlg?.onCancel = {
                    reportMergeStep("Cancelled")
                }
            }
        }
    }

    /**
     * Returns the ids of every selected person except the kept one; any other selected person with
     * the same id is left out too.
     */
    private fun getOtherPersonIds(personId: String): MutableList<String> {
        val otherPersons: MutableList<String> = ArrayList()
        for (person in selectedItems) {
            if (person.id != personId) {
                otherPersons.add(person.id)
            }
        }
        return otherPersons
    }

    /**
     * Needs at least one selected person. Keeps the person with the highest occurenceCount;
     * because the test is strictly greater-than, ties go to the earliest, so counts [5, 9, 9] keep
     * the second person.
     */
    fun mergeMostOccurringPerson() {
        var id = selectedItems[0].id
        var occurenceCount = selectedItems[0].occurenceCount
        log.debug("MostUsedPersonModel", "id = " + id + " occurenceCount = " + occurenceCount)
        for (person in selectedItems) {
            log.debug("MostUsedPersonModel", "id = " + person.id + " occurenceCount = " + person.occurenceCount)
            if(person.occurenceCount > occurenceCount) {
                id = person.id
                occurenceCount = person.occurenceCount
            }
        }

        val otherPersons = getOtherPersonIds(id)
        mergePersons(id, otherPersons)
    }

    /**
     * Needs a non-empty selection. A non-null index picks from namedPersons; null keeps the first
     * person with a non-blank name, or the first selected person when none has one.
     */
    fun mergeSelectedPerson(index : Int?) {
        val selectedId : String = if(index != null) {
            namedPersons[index].id
        } else {
            var idFound = false
            var id = ""
            // Keep the first person that already has a name
            for (person in selectedItems) {
                if (!person.name.isNullOrBlank()) {
                    id = person.id
                    idFound = true
                    break
                }
            }
            if(!idFound) {
                id = selectedItems[0].id
            }
            id
        }

        val otherPersons = getOtherPersonIds(selectedId)
        mergePersons(selectedId, otherPersons)
    }

    /**
     * The progress dialog is dismissed on both outcomes. Success shows the empty state and clears
     * the selection; failure leaves the selection as it was and shows the selection bar again, so
     * the same people stay chosen.
     */
    private fun mergePersons(personId: String, otherPersonIds: MutableList<String>) {
        log.debug("MostUsedPersonModel", "Calling mergePersons(%s, %s, <Callback>)", personId, otherPersonIds)
        val dialog: ProgressDialogFragment = baseView.searchPresenter
        searchProvider?.mergePersons(personId, otherPersonIds, object : Callback<SearchErrorCodeResult> {
            override fun onSuccess(response: SearchErrorCodeResult) {
                dialog.dismiss()
                baseView.showEmptyState()
                reportMergeStep("Success")
                view?.clearSelection()
            }

            override fun onError(t: Throwable) {
                dialog.dismiss()
                reportMergeStep("Failed")
                view?.showSelectionBar()
            }
        })
    }

    /**
     * Starts the people search only when both a provider and a context exist, with empty search
     * text, the people title, and the empty-state texts and image to show when nothing is found.
     */
    override fun onViewAttached() {
        searchProvider?.let { provider ->
            context?.let { ctx ->
                val query = SearchQuery(provider.id, 0, "",
                        ctx.getString(R.string.tagging_album_people_title))
                val resources: SearchResourceIds =  SearchResourceIds(R.string.tagging_album_people_empty_title,
                        R.string.tagging_album_people_empty_text, R.drawable.asset_emptystate_people)
                baseView.runSearch(query, resources, ctx.getString(R.string.tagging_album_analytics_source_search_entry))
            }
        }
    }

    /**
     * itemValue is used as an index into items and must be in range; the chosen person is saved as
     * a query only when a provider is known.
     */
    override fun onItemsLoaded(items: ArrayList<SearchPerson>, itemValue: Int, itemType: SectionItem?) {
        val provider: SearchProvider? = searchProvider
        if (provider != null) {
            baseView.saveQuery(SearchPersonQuery(provider.id, items[itemValue]))
        }
    }

    override fun executeSearch(searchProvider: SearchProvider, searchQuery: SearchQuery, updateUI: SearchResultPresenter<SearchPerson>,
                               loadingListener: ErrorCallback, isNewSearch: Boolean) {
        // First page of a new search asks for displayMode items; later pages send only the next-page token.
        isLoadingMore = true
        log.debug("MostUsedPersonModel", ">>> loadMoreItems")
        if (isNewSearch) {
            // Clearing the next-page token makes this request start from the first page.
            searchText = null
        }

        searchProvider.searchPersons(searchQuery, SearchParam(
                if (searchText == null) displayMode else null
                , searchText),
                object: Callback<SearchPersonsResult> {
                    // Only a non-empty response changes the list, the stored provider or the page
                    // token; an empty one leaves them as they were but still completes the loading
                    // listener.
                    override fun onSuccess(response: SearchPersonsResult) {
                        isLoadingMore = false
                        updateUI.showLoading()
                        log.debug("MostUsedPersonModel", "<<< loadMoreItems, response = %b", response.isEmpty())
                        if (!response.isEmpty()) {
                            setSearchProvider(searchProvider)
                            // A new search replaces the list and drops any earlier selection,
                            // since the old items are gone; later pages are appended instead.
                            if (isNewSearch) {
                                view?.hideSelectionBar()
                                updateUI.setItems(response.content.items)
                                clearSelection()
                            } else {
                                updateUI.addItems(response.content.items)
                            }
                            // A null nextPage means no more pages, so no refresh is triggered, and
                            // the next call sends displayMode as the page size again.
                            searchText = response.nextPage
                            log.debug("SearchResultGridFragment", "loadMoreItems, nextPage = %s", searchText)
                            if (searchText != null) {
                                updateUI.refresh()
                            }
                        }
                        loadingListener.onComplete()
                    }

                    // searchText is left unchanged, so a retry asks for the same page again.
                    override fun onError(t: Throwable) {
                        log.error("MostUsedPersonModel", "loadMoreItems, onFailure", t)
                        isLoadingMore = false
                        updateUI.showLoading()
                        loadingListener.onComplete()
                    }
                })
    }

    /**
     * executeSearch also calls this after each non-empty result, so the stored provider is the one
     * last searched with results.
     */
    fun setSearchProvider(searchProvider: SearchProvider) {
        this.searchProvider = searchProvider
    }

    /**
     * Sends one analytics event per step, with the step name and how many people are selected at
     * that moment.
     */
    fun reportMergeStep(action: String) {
        val params = ArrayMap<String, String>()
        params["Step"] = action
        params["Number of People Selected"] = selectedItems.size.toString()
        analyticsService.trackEventWithParams(R.string.event_search_merge_people_step, params)
    }
}
