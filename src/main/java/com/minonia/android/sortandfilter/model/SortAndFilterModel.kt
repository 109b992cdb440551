/*
 * Declares the model contract for the sort-and-filter screen. It reads and saves a sort index and
 * sort key, selected sources, selected filters and an optional date range, and reports whether any
 * filter or source is active.
 */
package com.minonia.android.sortandfilter.model

import android.util.SparseBooleanArray
import com.bridato.syncdrive.android.model.datalayer.conn.dto.DateRange
import com.minonia.android.filter.model.FilterDataModel

/**
 * Model interface implemented for Sort and Filter.
 */
interface SortAndFilterModel {

    fun saveSortOption(adapterType: String, sortOption: Int)

    fun getSortOption(): Int

    fun getSortKey(): String

    fun getSelectedSources(): SparseBooleanArray

    fun getSourcesOptions(): List<String>

    fun hasActiveFilters(): Boolean

    fun isMediaAdapterType(adapterType: String): Boolean

    /**
     * Sources are saved as a list of names but read back as a SparseBooleanArray.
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
