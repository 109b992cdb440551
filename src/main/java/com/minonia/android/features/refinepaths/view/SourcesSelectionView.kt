/*
 * Calls that drive the sources selection screen: the progress dialog, the list or empty state for
 * a source type, toasts and closing.
 */
package com.minonia.android.features.refinepaths.view

import com.bridato.syncdrive.android.model.refinepaths.source.SourceItemModel

interface SourcesSelectionView {

    fun showDialog()

    fun dismissDialog()

    fun showSources(sourceItemModelList: List<SourceItemModel>, sourceType: String)

    fun showEmptyView(sourceType: String)

    fun showToast(sourceType: String, sourcesListAdapterSelectedState: Boolean)

    fun closeScreen()

}
