/*
 * Supplies sort choices for each gallery adapter type: label arrays from string resources and id
 * arrays from literals. It stores the chosen sort id as an int in preferences. loadSortIndex reads
 * the stored value, with a default for each type, and caches it in sortIndex. saveSortIndex only
 * writes to preferences and leaves sortIndex unchanged.
 */
package com.minonia.android.context.factory

import android.content.Context
import com.bridato.syncdrive.android.model.injection.preferences.PreferencesStore
import com.tracfone.simple.cloud.R

class SortModelImpl(private val context: Context,
                    private val preferencesEndPoint: PreferencesStore) : SortModel {

    override var sortIndex: Int = 0
    override var sortBy: String = ""

    override fun saveSortIndex(prefsKey: String, sortIndex: Int) {
        preferencesEndPoint.putInt(prefsKey, sortIndex)
    }

    override fun loadSortIndex(prefsKey: String, adapterType: String): Int {
        // Default sort id used when nothing is stored for this adapter type
        val defaultValue = when(adapterType) {
                "GALLERY_PRINT_FOLDER" -> 9
                "GALLERY_FAMILY_SHARE" -> 1
                "GALLERY_ALBUMS" -> 5
                "GALLERY" -> 0
                else -> 0
            }
        // defaultValue is the fallback for getInt when prefsKey has nothing stored. For
        // GALLERY_ALBUMS it is 5, the first id in that type's id array, and the same holds for
        // every listed type. The result is kept in sortIndex as well as returned.
        sortIndex = preferencesEndPoint.getInt(prefsKey, defaultValue)
        return sortIndex
    }

    override fun getSortOptions(adapterType: String) : Array<String> {
        // Unknown types get an empty array. GALLERY and GALLERY_FAVORITES share one resource
        // array.
        return when(adapterType) {
            "GALLERY_PRINT_FOLDER" -> context.resources.getStringArray(R.array.sort_by_print_folder)
            "GALLERY" -> context.resources.getStringArray(R.array.timeline_groupby_list)
            "GALLERY_FAVORITES" -> context.resources.getStringArray(R.array.timeline_groupby_list)
            "GALLERY_ALBUMS" -> context.resources.getStringArray(R.array.sort_by_list_albums)
            "GALLERY_FAMILY_SHARE" -> context.resources.getStringArray(R.array.sort_by_family_share)
            else -> arrayOf()
        }
    }

    override fun getSortOptionIds(adapterType: String): IntArray {
        // These values are sort ids, not list positions. For example, GALLERY_PRINT_FOLDER offers
        // ids 9, 0 and 1, and loadSortIndex defaults that type to 9.
        return when(adapterType) {
            "GALLERY_ALBUMS" -> intArrayOf(5, 6, 7, 8)
            "GALLERY", "GALLERY_FAVORITES" -> intArrayOf(0, 1)
            "GALLERY_PRINT_FOLDER" -> intArrayOf(9, 0,
                1)
            "GALLERY_FAMILY_SHARE" -> intArrayOf(1, 0)
            else -> intArrayOf(0)
        }
    }
}
