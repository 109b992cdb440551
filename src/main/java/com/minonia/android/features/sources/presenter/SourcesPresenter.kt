/*
 * Presents the list of sources. Selection reads and writes pass straight to the model. Loading
 * options launches a coroutine on the provider's background context, runs the repository-name
 * query on its I/O context, and hands the names to the view.
 */
package com.minonia.android.features.sources.presenter

import android.util.SparseBooleanArray

import com.minonia.android.sources.fragment.SourcesView
import com.minonia.android.sources.model.SourcesModel
import com.minonia.android.dispatchers.alt.AltDispatcherProvider
import com.minonia.android.logging.Logger

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

import kotlin.coroutines.CoroutineContext

class SourcesPresenter(
    private var sourcesViewable: SourcesView,
    private val sourcesModel: SourcesModel,
    private val contextPool: AltDispatcherProvider
) : SourcesPresentable, CoroutineScope {
    /**
     * Every coroutine launched through this scope starts on the background context taken from the
     * provider at construction.
     */
    override val coroutineContext: CoroutineContext = contextPool.backgroundContext

    override fun getSelectedSources(prefsKey: String): List<String> =
        sourcesModel.loadSelectedSources(prefsKey)

    override fun saveSelectedSources(selectedSources: SparseBooleanArray) =
        sourcesModel.setSelectedSparseArray(selectedSources)

    override fun loadSourcesOptions(log: Logger) {
        launch {
            // The launching coroutine suspends on await until the I/O query finishes. It then
            // calls setSources on the background context, not on the main thread.
            val selectedSourcesAsync = async(contextPool.ioContext) { sourcesModel.loadRepositoryNames() }
            sourcesViewable.setSources(selectedSourcesAsync.await())
        }
    }
}
