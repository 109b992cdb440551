/*
 * Drives a search screen: it keeps the current query, the selected items and any action that is
 * waiting for an activity result. search and reloadResults pick a provider through
 * SearchProvidersManager and pass the work to the subclass's executeSearch. performAction sends
 * numbered actions on the selection to SearchActions. Some actions store actionType and
 * pendingRequestCode, which handleActivityResult matches, routes and then resets. Recent query
 * text is saved, read and trimmed through the tag DAO of SearchDatabase, capped at ten entries.
 */
package com.minonia.android.search.ui.models

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import com.minonia.android.logging.Logger
import com.minonia.android.search.api.provider.SearchBaseItem
import com.minonia.android.search.api.provider.SearchFile
import com.minonia.android.search.api.provider.SearchPersonQuery
import com.minonia.android.search.api.provider.SearchProvider
import com.minonia.android.search.api.provider.SearchQuery
import com.minonia.android.search.ui.db.SearchDatabase
import com.minonia.android.search.ui.manager.SearchProvidersManager
import com.minonia.android.search.ui.presenters.PersonPresenter
import com.minonia.android.search.ui.presenters.SearchResultPresenter
import com.minonia.android.search.ui.SearchActions
import com.minonia.android.search.ui.section.SectionItem
import com.minonia.android.search.ui.listener.ErrorCallback
import com.minonia.android.search.ui.adapter.SearchFragmentHost
import com.minonia.android.callback.Callback
import com.tracfone.simple.cloud.R
import java.util.Calendar

abstract class BaseSearchModel<T : SearchBaseItem>(
    private val providerManager: SearchProvidersManager,
    val actionProvider: SearchActions,
    val baseView: SearchFragmentHost,
    private val database: SearchDatabase,
    private val context: Context?,
    val log: Logger
) {

    var personPresenter: PersonPresenter<T>? = null
    /**
     * Request code of the action waiting for a result, with 0 meaning none; performAction sets it
     * and handleActivityResult compares and resets it.
     */
    var pendingRequestCode = 0
    /**
     * Action id that set pendingRequestCode; handleActivityResult switches on it to route the
     * result.
     */
    var actionType = 0

    var isSelectionEnabled = false

    /**
     * The setter copies the value into isSelectionEnabled, so clearing select-all also turns
     * selection mode off.
     */
    var isSelectAll = false
        set(value) {
            field = value
            isSelectionEnabled = value
        }
    var displayMode = 0

    var isLoadingMore = false

    /**
     * Selection in the order items were picked; toggleSelection keeps an item from being added
     * twice.
     */
    val selectedItems = ArrayList<T>()
    var searchText: String? = null
    /**
     * Last query passed to search; reloadResults replays it and does nothing while it is null.
     */
    var currentQuery: SearchQuery? = null

    /**
     * Looks up the provider by the query's providerId; subclasses may override to choose another.
     */
    open fun resolveProvider(query: SearchQuery): SearchProvider =
            providerManager.getProvider(query.providerId)

    open fun onAttach() {}
    open fun onDetach() {}
    open fun onViewAttached() {}
    open fun onStateChanged() {}

    /** Updates which options-menu actions the screen shows. */
    open fun refreshActions() {}

    open fun isOptionsEnabled() = false

    open fun isSelectionSupported() = false

    open fun isMultiSelectAllowed() = true

    open fun getSelectionType() = 0L

    open fun canSelectItem(item: T) = false

    open fun queryPerson(query: SearchPersonQuery, file: T, onComplete: (T?) -> Unit) {
    }

    abstract fun executeSearch(provider: SearchProvider, searchQuery: SearchQuery,
                               presenter: SearchResultPresenter<T>, errorCallback: ErrorCallback, isLoadMore: Boolean)

    open fun onItemsChanged(items: List<T>) {}

    open fun onItemsLoaded(items: ArrayList<T>, start: Int, section: SectionItem?) {}

    open fun onLoadingChanged(isLoading: Boolean) {}

    /**
     * Always runs as a fresh search (isLoadMore false), never as a load-more.
     */
    fun reloadResults(result: SearchResultPresenter<T>, loadingListener: ErrorCallback) {
        currentQuery?.let {
            executeSearch(resolveProvider(it), it, result, loadingListener, false)
        }
    }

    /**
     * The query is stored before the search runs, so a later reloadResults repeats it even if this
     * search fails.
     */
    fun search(query: SearchQuery, result: SearchResultPresenter<T>, loadingListener: ErrorCallback, isLoadMore: Boolean = false) {
        currentQuery = query
        executeSearch(resolveProvider(query), query, result, loadingListener, isLoadMore)
    }

    open fun handleCustomAction(code: Int, query: SearchQuery, queryDisplayName: String,
                                activity: FragmentActivity?, list: List<T>?) = false

    /**
     * Ids with no branch do nothing, and every branch treats selectedItems as SearchFile. Many
     * branches choose a call by selection type: for action 1, type 3 calls setSelected(items,
     * true), type 2 calls setSelected(items, false), and any other type calls addToFavorites.
     */
    open fun performAction(activity: FragmentActivity, actionId: Int, query: SearchQuery, callback: SearchResultPresenter<T>? = null) {
        when (actionId) {
            1 -> {
                val selectionType = getSelectionType()
                if (selectionType == 3L || selectionType == 2L) {
                    actionProvider.setSelected(selectedItems as List<SearchFile>, getSelectionType() == 3L)
                } else {
                    actionProvider.addToFavorites(selectedItems as List<SearchFile>)
                }
                onStateChanged()
            }
            2 -> {
                // Type 1 picks the playlist title and any other type the album title; the title is
                // empty when context is null. The returned code becomes pendingRequestCode.
                actionType = actionId
                val isPlaylist = getSelectionType() == 1L
                val titleRes = if (isPlaylist) R.string.search_ui_action_add_to_playlist else R.string.search_ui_action_add_to_album
                pendingRequestCode = actionProvider.findIndex(activity, context?.getString(titleRes) ?: "", isPlaylist)
            }
            3 -> {
                actionProvider.shareFiles(activity, selectedItems as List<SearchFile>)
                onStateChanged()
            }
            4 -> {
                actionProvider.clearFiles(activity, selectedItems as List<SearchFile>)
                onStateChanged()
            }
            5 -> {
                val selectionType = getSelectionType()
                if (selectionType == 3L || selectionType == 2L) {
                    val isAlbum = getSelectionType() == 3L
                    // No onStateChanged call here; the callback gets this model and the optional
                    // presenter.
                    actionProvider.copyFiles(activity, selectedItems as List<SearchFile>, isAlbum,
                            DeletePlaylistsCallback(this, callback))
                } else {
                    actionProvider.downloadFiles(activity, selectedItems as List<SearchFile>,
                            DeleteItemsCallback(this, callback))
                }
            }
            6 -> {
                actionType = actionId
                // The request code comes from the provider call: deleteFiles for type 2, sizeOf
                // for any other type.
                pendingRequestCode = if (getSelectionType() == 2L) {
                    actionProvider.deleteFiles(activity, selectedItems as List<SearchFile>)
                } else {
                    actionProvider.sizeOf(activity, selectedItems as List<SearchFile>)
                }
            }
            7 -> {
                if (getSelectionType() == 2L) {
                    actionProvider.restoreFiles(activity, selectedItems as List<SearchFile>)
                } else {
                    actionProvider.selectAll(activity, selectedItems as List<SearchFile>)
                }
            }
            10 -> {
                actionType = actionId
                pendingRequestCode = actionProvider.countSelected(activity, selectedItems as List<SearchFile>)
            }
            11 -> {
                actionType = actionId
                pendingRequestCode = actionProvider.countFiles(activity, selectedItems as List<SearchFile>)
            }
            12 -> {
                if (getSelectionType() == 2L) {
                    actionProvider.addFiles(activity, selectedItems as List<SearchFile>)
                } else {
                    actionProvider.lockFiles(activity, selectedItems as List<SearchFile>)
                }
            }
            // Actions 13, 17 and 19 use their own id as the request code and pass it on, so the
            // result comes back with the same code. 13 and 19 act only on the first selected item.
            13 -> {
                actionType = actionId
                pendingRequestCode = actionId
                actionProvider.setRating(activity, selectedItems.firstOrNull() as SearchFile, pendingRequestCode)
            }
            15 -> {
                if (getSelectionType() == 3L) {
                    actionProvider.removeFiles(activity, selectedItems as List<SearchFile>)
                } else {
                    actionProvider.openFile(activity, selectedItems as List<SearchFile>)
                }
                onStateChanged()
            }
            16 -> {
                actionProvider.openDetails(activity, selectedItems.firstOrNull() as SearchFile)
                onStateChanged()
            }
            17 -> {
                actionType = actionId
                pendingRequestCode = actionId

                if (getSelectionType() == 2L) {
                    actionProvider.moveFiles(activity, selectedItems as List<SearchFile>, pendingRequestCode)
                } else {
                    actionProvider.setPosition(activity, selectedItems as List<SearchFile>, pendingRequestCode)
                }
                onStateChanged()
            }
            18 -> {
                actionType = actionId
                // Finishes asynchronously with no request code; success and failure both log with
                // TAG and call onStateChanged.
                actionProvider.loadFiles(activity, selectedItems as List<SearchFile>, object : Callback<Int> {
                    override fun onSuccess(result: Int) {
                        log.debug(TAG, "Item added to print album")
                        onStateChanged()
                    }

                    override fun onError(t: Throwable) {
                        log.error(TAG, "Add to print album failed", t)
                        onStateChanged()
                    }
                })
            }
            19 -> {
                actionType = actionId
                pendingRequestCode = actionId
                actionProvider.updateFile(activity, selectedItems.firstOrNull() as SearchFile, pendingRequestCode)
            }
        }
    }

    fun saveQuery(query: String) {
        // Sets the saved entry's timestamp for this text to the current time in epoch
        // milliseconds.
        database.tagDao().updateTimestamp(Calendar.getInstance().timeInMillis, query)
    }

    /**
     * Returns at most the first ten entries in DAO order: 3 stored entries give 3 and 15 give 10.
     * The subList is a view on the DAO list.
     */
    fun getRecentQueries(): MutableList<String> {
        val list = database.tagDao().all as ArrayList<String>

        return list.subList(0, 10.coerceAtMost(list.size))
    }

    open fun refreshView() = baseView.showProgress()

    /**
     * Returns false and changes nothing unless requestCode equals pendingRequestCode. On a match
     * it routes by actionType. Only action 2 checks for RESULT_OK, and action 10 refreshes state
     * before running the subclass's executeAction.
     */
    fun handleActivityResult(activity: FragmentActivity, requestCode: Int, resultCode: Int, data: Intent): Boolean {
        if (requestCode == pendingRequestCode) {
            when (actionType) {
                2 -> if (resultCode == Activity.RESULT_OK) {
                    actionProvider.handleIntent(activity, selectedItems as List<SearchFile>, data)
                    onStateChanged()
                }
                17 -> actionProvider.showDetails(activity)
                6 -> {
                    actionProvider.onPermissionResult(activity, resultCode, data)
                    onStateChanged()
                }
                9 -> actionProvider.onPermissionResult(activity, resultCode, data)

                13 -> actionProvider.onActivityResult(activity, requestCode, resultCode, data)
                19 -> actionProvider.onResult(activity, requestCode, resultCode, data)
                10 -> {
                    onStateChanged()
                    executeAction()
                }
            }

            // Resets after any matched result, whatever the result code, so a second result with
            // the same code returns false.
            pendingRequestCode = 0
            actionType = 0
            return true
        }

        return false
    }

    abstract fun executeAction()

    /**
     * Setting isSelectAll already clears isSelectionEnabled; the second line keeps the reset
     * explicit. Items are cleared last.
     */
    fun clearSelection() {
        isSelectAll = false
        isSelectionEnabled = false
        selectedItems.clear()
    }

    /**
     * Shows progress only when a presenter is given and its finishSelection returns true;
     * onStateChanged runs in every case.
     */
    fun applyResult(presenter: SearchResultPresenter<T>?) {
        if (presenter != null && presenter.finishSelection(selectedItems)) {
            baseView.showProgress()
        }
        onStateChanged()
    }

    fun hasSelectedItems() = selectedItems.size > 0

    fun hasMultipleSelectedItems() = selectedItems.size > 1

    fun hasSingleSelectedItem() = selectedItems.size == 1

    /**
     * Substring match on mime type, so "image" matches "image/png"; items that are not SearchFile
     * are skipped, and an empty selection gives false.
     */
    fun hasItemWithMimeType(mimeType: String): Boolean {
        for (item in selectedItems) {
            if (item is SearchFile && item.mimeType.contains(mimeType)) {
                return true
            }
        }
        return false
    }

    /**
     * Only null counts as no text; an empty string returns false.
     */
    open fun hasNoSearchText() = searchText == null

    fun isSelected(item: T) = selectedItems.contains(item)

    /**
     * Matches items by equals, so an equal but distinct instance also toggles the stored one.
     */
    fun toggleSelection(item: T) {
        if (selectedItems.contains(item)) {
            selectedItems.remove(item)
        } else {
            selectedItems.add(item)
        }
    }

    /**
     * Removes all but recent tags from database
     */
    fun trimSavedTags(tags: List<String>) {
        // Keeps the first ten names and deletes the rest one by one: with 13 tags, tags[10] to
        // tags[12] are deleted. Ten or fewer deletes nothing.
        if (tags.size > 10) {
            // remove last tags
            for (i in 10 until tags.size) {
                database.tagDao().deleteByName(tags[i])
            }
        }
    }

    /**
     * TAG labels the log lines written by action 18.
     */
    companion object Companion{
        private const val TAG = "SearchModel"
    }
}
