/*
 * Forwards filter items and selections to the FilterModel unchanged. When filters are applied, it
 * passes the model's titles and ids for an adapter type to the options callback.
 */
package com.minonia.android.filter.presenter

import android.util.SparseBooleanArray

import com.minonia.android.filter.model.FilterDataModel
import com.minonia.android.filter.model.FilterModel
import com.minonia.android.filter.ui2.FilterOptionsCallback

class FilterPresenterImpl(private var filterViewable: FilterOptionsCallback, private val filterModel: FilterModel) :
    FilterPresenter {
    override fun setFilterItems(filterModelItems: MutableList<FilterDataModel?>) {
        filterModel.setFilterModelItems(filterModelItems)
    }

    override fun loadSelectedFilters(prefsKey: String): SparseBooleanArray {
        return filterModel.loadSelectedFilters(prefsKey)
    }

    override fun setSelectedFilters(selectedFilters: SparseBooleanArray) {
        filterModel.setSelectedFilters(selectedFilters)
    }

    /**
     * Both arrays come from the same adapter type. For an unknown type, the callback gets an empty
     * title array and the id array holding only 0.
     */
    override fun applyFilters(adapterType: String) {
        filterViewable.setFilterOptions(
            filterModel.getFilterTitles(adapterType),
            filterModel.getFilterIds(adapterType)
        )
    }
}
