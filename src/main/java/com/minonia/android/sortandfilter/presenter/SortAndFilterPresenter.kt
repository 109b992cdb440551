/*
 * Presents the sort-and-filter screen. Every data method forwards unchanged to the
 * SortAndFilterModel passed in, so the only logic here is onAdapterTypeChanged, which tells the
 * view to hide or show the sources tab. That choice combines the model's media-type check with
 * flags read from ApiConfigManager. ApiConfigManager is field-injected, so it must be set before
 * onAdapterTypeChanged runs; the forwarding methods never read it.
 */
package com.minonia.android.sortandfilter.presenter

import android.util.SparseBooleanArray
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager
import com.bridato.syncdrive.android.model.datalayer.conn.dto.DateRange
import com.minonia.android.features.sortandfilter.view.SortAndFilterViewable
import com.minonia.android.filter.model.FilterDataModel
import com.minonia.android.sortandfilter.model.SortAndFilterModel
import javax.inject.Inject

class SortAndFilterPresenter(private var sortAndFilterViewable: SortAndFilterViewable,
                             private val sortAndFilterModel: SortAndFilterModel) : SortAndFilterPresentable {

    /**
     * Reading this before injection throws UninitializedPropertyAccessException; only
     * onAdapterTypeChanged reads it.
     */
    @Inject
    lateinit var apiConfigManager: ApiConfigManager

    override fun saveSortOption(key: String, sortOption: Int) {
        sortAndFilterModel.saveSortOption(key, sortOption)
    }

    override fun getSortOption(): Int {
        return sortAndFilterModel.getSortOption()
    }

    override fun getSortKey(): String {
        return sortAndFilterModel.getSortKey()
    }

    override fun getSelectedSources(): SparseBooleanArray {
        return sortAndFilterModel.getSelectedSources()
    }

    override fun getSourcesOptions(): List<String> {
        return sortAndFilterModel.getSourcesOptions()
    }

    override fun hasActiveFilters(): Boolean {
        return sortAndFilterModel.hasActiveFilters()
    }

    override fun isMediaAdapterType(adapterType: String): Boolean {
        return sortAndFilterModel.isMediaAdapterType(adapterType)
    }

    override fun saveSelectedSources(prefsKey: String, selectedSourcesOption: List<String>) {
        sortAndFilterModel.saveSelectedSources(prefsKey, selectedSourcesOption)
    }

    override fun setDateRange(dateRange: DateRange?) {
        sortAndFilterModel.setDateRange(dateRange)
    }

    override fun getFilterItems(): List<FilterDataModel> {
        return sortAndFilterModel.getFilterItems()
    }

    override fun clearDateRange() {
        sortAndFilterModel.clearDateRange()
    }

    override fun getSelectedFilters(): SparseBooleanArray {
        return sortAndFilterModel.getSelectedFilters()
    }

    override fun getDateRange(): DateRange? {
        return sortAndFilterModel.getDateRange()
    }

    override fun saveSelectedFilters(prefsKey: String, selectedFilterOption: SparseBooleanArray) {
        sortAndFilterModel.saveSelectedFilters(prefsKey, selectedFilterOption)
    }

    override fun hasActiveSources(): Boolean {
        return sortAndFilterModel.hasActiveSources()
    }

    /**
     * For a media type with isSourcesTabEnabled, showSources is called after updateFilterViews.
     * Any other case gets hideSources before updateFilterViews.
     */
    override fun onAdapterTypeChanged(adapterType: String) {

        // Hide the sources tab for non-media adapter types or when the configuration disables it.
        if (!sortAndFilterModel.isMediaAdapterType(adapterType) || !apiConfigManager.isSourcesTabEnabled) {
            sortAndFilterViewable.hideSources()
        }

        // Runs for every adapter type. Example: "PICTURE" with the tab enabled gives
        // updateFilterViews then showSources, while "DOCUMENT" gives hideSources then
        // updateFilterViews.
        sortAndFilterViewable.updateFilterViews()

        // For media adapter types with the sources tab enabled, show it and, if enabled, the all-tab sources.
        if (sortAndFilterModel.isMediaAdapterType(adapterType) && apiConfigManager.isSourcesTabEnabled) {
            // This condition is the exact negation of the earlier one, so each call runs exactly
            // one of hideSources and showSources.
            sortAndFilterViewable.showSources()
            // Checked only inside the show branch, so showAllTabSources never runs after
            // hideSources.
            if (apiConfigManager.isFeatureEnabled("allTabViewBySourcesEnabled")) {
                sortAndFilterViewable.showAllTabSources()
            }
        }
    }
}
