/*
 * Declares the presenter contract for the sort-and-filter screen. It repeats every model method
 * and adds onAdapterTypeChanged, which receives the adapter type that decides which source tabs
 * the view shows.
 */
package com.minonia.android.sortandfilter.presenter

import android.util.SparseBooleanArray
import com.bridato.syncdrive.android.model.datalayer.conn.dto.DateRange
import com.minonia.android.filter.model.FilterDataModel

/**
 * Presenter interface implemented for Sort and Filter.
 */
interface SortAndFilterPresentable {

    fun onAdapterTypeChanged(adapterType: String)

    fun saveSortOption(adapterType: String, sortOption: Int)

    fun getSortOption(): Int

    fun getSortKey(): String

    fun getSelectedSources(): SparseBooleanArray

    fun getSourcesOptions(): List<String>

    fun hasActiveFilters(): Boolean

    fun isMediaAdapterType(adapterType: String): Boolean

    /**
     * Sources arrive here as a list of names, whereas getSelectedSources returns a
     * SparseBooleanArray.
     */
    fun saveSelectedSources(adapterType: String, list: List<String>)

    fun setDateRange(dateRange: DateRange?)

    fun getFilterItems(): List<FilterDataModel>

    fun clearDateRange()

    fun getSelectedFilters(): SparseBooleanArray

    fun getDateRange(): DateRange?

    fun saveSelectedFilters(adapterType: String, selected: SparseBooleanArray)

    fun hasActiveSources(): Boolean
}
