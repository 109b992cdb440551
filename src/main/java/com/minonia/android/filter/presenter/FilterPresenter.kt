/*
 * Declares the presenter calls that pass filter items and selections to the model and push the
 * available filter options to the view.
 */
package com.minonia.android.filter.presenter

import android.util.SparseBooleanArray

import com.minonia.android.filter.model.FilterDataModel

interface FilterPresenter {
    fun setFilterItems(filterModelItems: MutableList<FilterDataModel?>)
    fun loadSelectedFilters(prefsKey: String): SparseBooleanArray
    fun setSelectedFilters(selectedFilters: SparseBooleanArray)
    fun applyFilters(adapterType: String)
}
