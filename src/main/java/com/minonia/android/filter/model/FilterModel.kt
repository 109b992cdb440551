/*
 * Defines filter state: the current item list and a position-to-selected map. It persists
 * selections under a preferences key and supplies the titles and ids offered for each adapter
 * type.
 */
package com.minonia.android.filter.model

import android.util.SparseBooleanArray

interface FilterModel {
    fun setFilterModelItems(filterModelItems: MutableList<FilterDataModel?>)
    fun loadSelectedFilters(prefsKey: String): SparseBooleanArray
    fun setSelectedFilters(selectedFilters: SparseBooleanArray)
    fun getFilterIds(adapterType: String): IntArray
    fun saveSelectedFilters(prefsKey: String, selectedFilters: SparseBooleanArray)
    fun getSelectedFilters(): SparseBooleanArray
    fun getFilterModelItems(): MutableList<FilterDataModel?>
    fun getFilterTitles(adapterType: String): Array<String>
}
