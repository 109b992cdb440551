/*
 * Implements the sort-and-filter model by passing each call to one of four injected collaborators:
 * sort state goes to SortModel, filters to FilterModel, sources to SourcesModel and the date range
 * to DateRangeManager. The class holds no state of its own, so every value read back comes
 * straight from those collaborators. The only logic of its own is in three places:
 * hasActiveFilters and hasActiveSources scan a SparseBooleanArray for any true value, and
 * isMediaAdapterType matches four fixed adapter-type strings.
 */
package com.minonia.android.sortandfilter.model

import android.util.SparseBooleanArray
import com.bridato.syncdrive.android.model.datalayer.conn.dto.DateRange
import com.minonia.android.context.factory.SortModel
import com.minonia.android.date.range.DateRangeManager
import com.minonia.android.filter.model.FilterDataModel
import com.minonia.android.filter.model.FilterModel
import com.minonia.android.sources.model.SourcesModel

class SortAndFilterModelImpl(private val sortModel: SortModel,
                             private val filterModel: FilterModel,
                             private val sourcesModel: SourcesModel,
                             private val dateRangeModel: DateRangeManager
) : SortAndFilterModel {

    /**
     * The interface names this parameter adapterType, but it is passed to saveSortIndex as the
     * key.
     */
    override fun saveSortOption(prefsKey: String, sortOption: Int) {
        sortModel.saveSortIndex(prefsKey, sortOption)
    }

    override fun getSortOption(): Int {
        return sortModel.sortIndex
    }

    override fun getSortKey(): String {
        return sortModel.sortBy
    }

    override fun getSelectedSources(): SparseBooleanArray {
        return sourcesModel.getSelectedSparseArray()
    }

    override fun getSourcesOptions(): List<String> {
        return sourcesModel.getRepositoryNames()
    }

    /**
     * Returns true at the first entry whose value is true, so an empty array, or one holding only
     * false values, gives false. Example: entries {0:false, 3:true} stop at position 1 and return
     * true.
     */
    override fun hasActiveFilters(): Boolean {
        val selectedItems = filterModel.getSelectedFilters()
        for (i in 0 until selectedItems.size()) {
            if (selectedItems.valueAt(i)) {
                return true
            }
        }
        return false
    }

    /**
     * Exact, case-sensitive match, so "gallery" gives false.
     */
    override fun isMediaAdapterType(adapterType: String): Boolean {
        return ("GALLERY" == adapterType)
                || ("PICTURE" == adapterType)
                || ("MOVIE" == adapterType)
                || ("GALLERY_FAMILY_SHARE" == adapterType)
    }

    override fun saveSelectedSources(prefsKey: String, selectedSourcesOption: List<String>) {
        sourcesModel.saveSelectedSources(prefsKey, selectedSourcesOption)
    }

    override fun setDateRange(dateRange: DateRange?) {
        dateRangeModel.saveDateRange(dateRange)
    }

    override fun getFilterItems(): List<FilterDataModel> {
        // Drops null entries, so callers get a list with a non-null element type.
        return filterModel.getFilterModelItems().filterNotNull()
    }

    override fun clearDateRange() {
        // Sets the property directly, unlike setDateRange, which goes through saveDateRange.
        dateRangeModel.dateRange = null
    }

    override fun getSelectedFilters(): SparseBooleanArray {
        return filterModel.getSelectedFilters()
    }

    override fun getDateRange(): DateRange? {
        return dateRangeModel.dateRange
    }

    override fun saveSelectedFilters(prefsKey: String, selectedFilterOption: SparseBooleanArray) {
        filterModel.saveSelectedFilters(prefsKey, selectedFilterOption)
    }

    /**
     * Uses the same first-true scan as hasActiveFilters, but over the sources selection.
     */
    override fun hasActiveSources(): Boolean {
        val selectedSources = sourcesModel.getSelectedSparseArray()
        for (i in 0 until selectedSources.size()) {
            if (selectedSources.valueAt(i)) {
                return true
            }
        }

        return false
    }


}
