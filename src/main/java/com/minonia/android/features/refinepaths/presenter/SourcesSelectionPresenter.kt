/*
 * Drives the screen where the user picks which device folders are backed up for photos or videos.
 * It keeps two lists in memory. availableSources is loaded in the background from the model, and
 * selectedSources is edited as the user toggles items or selects all. applySourcesChanges compares
 * the working selection with the saved one, sends analytics for each change, copies newly picked
 * paths to the other media type and persists the result. saveSourcesSelection reloads the
 * exclusion rules and starts a media rescan, and the screen closes when the scanner reports that
 * it finished or failed.
 */
package com.minonia.android.features.refinepaths.presenter

import com.bridato.syncdrive.android.model.configuration.ExcludePathsHelper
import com.bridato.syncdrive.android.model.gui.description.local.LatestMediaLoader.MediaType
import com.bridato.syncdrive.android.model.gui.description.local.LocalMediaScanner
import com.bridato.syncdrive.android.model.refinepaths.source.SourceItemModel
import com.minonia.android.analytics.AnalyticsService
import com.minonia.android.backup.factory.SourcesSelectionModel
import com.minonia.android.dispatchers.alt.AltDispatcherProvider
import com.minonia.android.features.refinepaths.view.SourcesSelectionView
import com.minonia.android.logging.Logger
import com.tracfone.simple.cloud.R
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SourcesSelectionPresenter(
    private val sourcesSelectionModel: SourcesSelectionModel,
    private val sourcesSelectionViewable: SourcesSelectionView,
    private val contextPool: AltDispatcherProvider,
    private val excludePathsHelper: ExcludePathsHelper,
    private val localMediaScanner: LocalMediaScanner,
    private val log: Logger,
    private val analyticsService: AnalyticsService
) : SourcesSelectionActions, LocalMediaScanner.MediaListener {
    /**
     * Working selection of source paths. On load it is replaced with the saved paths when both
     * lists are non-empty, and applySourcesChanges writes it to storage.
     */
    var selectedSources: MutableList<String> = ArrayList()
    var availableSources: MutableList<SourceItemModel> = ArrayList()

    override fun onScanStarted(type: MediaType) {
        log.d(TAG, "onScanStarted(), mediaType: %s", type)
    }

    /**
     * End of the rescan started by saveSourcesSelection: hides its progress dialog and leaves the
     * screen.
     */
    override fun onScanFinished(type: MediaType) {
        log.d(TAG, "onScanCompleted(), mediaType: %s", type)
        sourcesSelectionViewable.dismissDialog()
        sourcesSelectionViewable.closeScreen()
    }

    override fun onCountsUpdated(type: MediaType, count: Int, totalCount: Int) {
        log.d(TAG, "onScanCompleted(), mediaType: %s", type)
    }

    /**
     * A failed scan closes the screen the same way as a finished one.
     */
    override fun onError(type: MediaType, errorCode: Int) {
        log.d(TAG, "onScanError(), mediaType: %s", type)
        sourcesSelectionViewable.dismissDialog()
        sourcesSelectionViewable.closeScreen()
    }

    override fun loadSourcesSelectionView(sourceType: String) {
        // The source list is read on the IO context, and the rest of the work runs in the
        // background context from contextPool.
        GlobalScope.launch(contextPool.backgroundContext) {
            availableSources.clear()
            // The field is replaced with a new list from the model, so the clear above only
            // empties the old list object.
            availableSources = withContext(contextPool.ioContext) {
                sourcesSelectionModel.getSourceItems(sourceType).toMutableList()
            }
            val selectedPaths = sourcesSelectionModel.getSelectedSources(sourceType)
            // Selection flags and selectedSources are set only when both lists are non-empty. For
            // example, saved [/DCIM] with sources /DCIM and /Download marks /DCIM selected and
            // /Download not. Otherwise the items keep the state the model gave them, and
            // selectedSources keeps its previous contents.
            if (availableSources.isNotEmpty() && selectedPaths.isNotEmpty()) {
                availableSources.forEach { source ->
                    source.setSelected(selectedPaths.contains(source.sourcePath))
                    selectedSources = selectedPaths.toMutableList()
                }
            }
            sourcesSelectionViewable.dismissDialog()
            if (availableSources.size > 0) {
                sourcesSelectionViewable.showSources(availableSources, sourceType)
            } else {
                sourcesSelectionViewable.showEmptyView(sourceType)
            }
        }
    }

    override fun saveSourcesSelection() {
        // With no sources loaded the screen closes at once. Otherwise the presenter registers as
        // scan listener, so onScanFinished or onError closes the screen later.
        if (availableSources.isNotEmpty()) {
            sourcesSelectionViewable.showDialog()
            localMediaScanner.addListener(this)
            excludePathsHelper.loadRules()
            //after loading the new exluded paths start scanning
            localMediaScanner.requestRescan()
        } else {
            sourcesSelectionViewable.closeScreen()
        }
    }

    override fun selectAllSources(sourceType: String) {
        // Only the working list changes here; nothing is saved until applySourcesChanges.
        updateSelectionHint(sourcesType = sourceType, selected = true)
        selectedSources.clear()
        availableSources.forEach { sourceItem ->
            selectedSources.add(sourceItem.sourcePath)
        }
    }

    /**
     * prefsKey is the source type key. Example: saved [A, B] and working [B, C] give one Selected
     * event for C and one Deselected event for A. C is then appended to the other type's saved
     * list, and [B, C] is saved under prefsKey. Lists are compared for equality, so the same paths
     * in another order count as a change and take the event path, which then sends nothing.
     */
    override fun applySourcesChanges(prefsKey: String) {
        val selectedSourcesList = selectedSources.toList()
        val savedSources = sourcesSelectionModel.getSelectedSources(prefsKey)
        if (selectedSourcesList == savedSources) {
            with(mutableMapOf<String, String>()) {
                put("Sources", "No sources changed")
                analyticsService.trackEventWithParams(
                    R.string.event_user_backed_up_sources,
                    this
                )
            }
        } else {
            val selected = mutableListOf<String>()
            selectedSourcesList.forEach { sourcePath ->
                if (!savedSources.contains(sourcePath)) {
                    selected.add(sourcePath)
                }
            }
            sendSourcesEvent(selected, prefsKey, true)
            // minus drops every saved path that is still in the working list, leaving only the
            // deselected ones.
            val deselected = savedSources.minus(selectedSourcesList)
            sendSourcesEvent(deselected, prefsKey, false)
        }
        //newly selected sources are also added to the other source type's selection
        val savedSourcesList = sourcesSelectionModel.getSelectedSources(prefsKey)
        val selected = mutableListOf<String>()
        selectedSources.forEach { sourcePath ->
            if (!savedSourcesList.contains(sourcePath)) {
                selected.add(sourcePath)
            }
        }
        if (selected.isNotEmpty()) {
            val sourceId = when (prefsKey) {
                "photosSources" -> "videosSources"
                "videosSources" -> "photosSources"
                else -> ""
            }
            val iDList = sourcesSelectionModel.getSelectedSources(sourceId)
            sourcesSelectionModel.saveSelectedSources(sourceId, iDList.plus(selected))
        }
        // Saved last, after the other type has been updated, as a copy of the working list.
        sourcesSelectionModel.saveSelectedSources(prefsKey, selectedSources.toList())
    }

    override fun onSourceItemChanged(sourceItemModel: SourceItemModel, sourceType: String) {
        // The hint check runs on every toggle, before the list is updated.
        updateSelectionHint(sourcesType = sourceType, selected = sourceItemModel.isSelected)
        // The contains check keeps a path from being added twice when an item is reported as
        // selected again.
        if (sourceItemModel.isSelected && !selectedSources.contains(sourceItemModel.sourcePath)) {
            selectedSources.add(sourceItemModel.sourcePath)
        } else if (!sourceItemModel.isSelected) {
            selectedSources.remove(sourceItemModel.sourcePath)
        }
    }

    /**
     * Shows each selection or deselection toast only once per hint key. The first time, for
     * example selecting in photosSources, the flag for photoSourceSelectionHintPrefsKey is false,
     * so the toast shows and the flag is set to true; later calls skip it. Unknown source types
     * use an empty key.
     */
    private fun updateSelectionHint(sourcesType: String, selected: Boolean) {
        val key = when (sourcesType) {
            "photosSources" -> if (selected) "photoSourceSelectionHintPrefsKey" else "photoSourceDeselectionHintPrefsKey"
            "videosSources" -> if (selected) "vidoeSourceSelectionHintPrefsKey" else "videoSourceDeselectionHintPrefsKey"
            else -> ""
        }
        val isSelectAllEnabled = sourcesSelectionModel.isSelectAllEnabled(key)
        if (!isSelectAllEnabled) {
            sourcesSelectionViewable.showToast(sourcesType, selected)
            sourcesSelectionModel.setSelectAllEnabled(key, true)
        }
    }

    /**
     * Sends one analytics event per path, carrying the path and a status built from the source
     * type and the direction. Unknown types send an empty status.
     */
    private fun sendSourcesEvent(list: List<String>, sourceType: String, selected: Boolean) {
        if (list.isNotEmpty()) {
            list.forEach { sourcePath ->
                with(mutableMapOf<String, String>()) {
                    put("Sources", sourcePath)
                    val status = when (sourceType) {
                        "photosSources" -> if (selected) "PhotosSourcesSelected" else "PhotosSourcesDeselected"
                        "videosSources" -> if (selected) "VideosSourcesSelected" else "VideosSourcesDeselected"
                        else -> ""
                    }
                    put("Status", status)
                    analyticsService.trackEventWithParams(
                        R.string.event_user_backed_up_sources,
                        this
                    )
                }
            }
        }
    }

    companion object {
        private val TAG = SourcesSelectionPresenter::class.java.simpleName
    }
}
