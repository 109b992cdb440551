package com.minonia.android.features.refinepaths.presenter

import com.bridato.syncdrive.android.model.refinepaths.source.SourceItemModel

/**
 * Actions for the sources selection screen. The presenter treats sourceType as a preferences key,
 * "photosSources" or "videosSources".
 */
interface SourcesSelectionActions {
    /**
     * load the view
     */
    fun loadSourcesSelectionView(sourceType: String)

    /**
     * save the sources selection
     */
    fun saveSourcesSelection()

    /**
     * Called on changing the selected status of the source item
     */
    fun onSourceItemChanged(sourceItemModel: SourceItemModel, sourceType: String)

    /**
     *on select all sources
     */
    fun selectAllSources(sourceType: String)

    /**
     *on apply changes
     */
    fun applySourcesChanges(sourceType: String)
}
