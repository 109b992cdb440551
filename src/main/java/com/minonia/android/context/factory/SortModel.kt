/*
 * Gives sort labels and matching ids for each adapter type, holds the current sort index and sort
 * key, and persists the index.
 */
package com.minonia.android.context.factory

interface SortModel {
    fun getSortOptions(adapterType : String) : Array<String>
    fun getSortOptionIds(adapterType : String) : IntArray
    var sortIndex : Int
    var sortBy : String
    fun loadSortIndex(prefsKey : String, adapterType: String): Int
    fun saveSortIndex(prefsKey : String, sortIndex: Int)
}
