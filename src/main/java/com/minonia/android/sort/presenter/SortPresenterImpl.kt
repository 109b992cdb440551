/*
 * Connects the sort options view to SortModel. showSortOptions fetches the labels and ids for an
 * adapter type and passes both to the view in one call. The setters write straight into the
 * model's fields, and nothing is persisted here.
 */
package com.minonia.android.sort.presenter

import com.minonia.android.context.factory.SortModel
import com.minonia.android.sortandfilter.view.SortOptionsListener

class SortPresenterImpl(private var sortViewable: SortOptionsListener,
                        private val sortModel: SortModel) : SortPresenter {

    override fun showSortOptions(adapterType: String) {
        sortViewable.setSortOptions(sortModel.getSortOptions(adapterType), sortModel.getSortOptionIds(adapterType))
    }

    override fun setSortBy(sortBy: String) {
        sortModel.sortBy = sortBy
    }

    override fun loadSortIndex(prefsKey : String, adapterType: String): Int {
        return sortModel.loadSortIndex(prefsKey, adapterType)
    }

    override fun setSortIndex(sortIndex: Int) {
        sortModel.sortIndex = sortIndex
    }
}
