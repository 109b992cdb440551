/*
 * Keeps filter items and selected flags in memory and persists selections as a JSON object mapping
 * position to boolean. It also picks filter titles and ids by adapter type. Titles and ids use the
 * same test: the smartAlbums feature must be enabled and story sharing allowed to get the story
 * variants. Selections round-trip as follows: saveSelectedFilters writes integer keys as JSON
 * strings through Gson, and loadSelectedFilters parses them back to ints.
 */
package com.minonia.android.filter.model

import android.content.res.Resources
import android.util.SparseBooleanArray

import com.google.gson.Gson
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager
import com.bridato.syncdrive.android.model.injection.preferences.PreferencesStore
import com.minonia.android.storybridge.api.StoryCapabilities
import com.minonia.android.filter.FilterIds
import com.tracfone.simple.cloud.R

import org.json.JSONObject

class FilterModelImpl(
    private val resources: Resources,
    private val preferencesEndPoint: PreferencesStore,
    private val apiConfigManager: ApiConfigManager,
    private val storiesFeatureFlag: StoryCapabilities
) : FilterModel {
    /**
     * These in-memory values are replaced wholesale by the setters, not merged. Callers therefore
     * share the same SparseBooleanArray and list instances they passed in.
     */
    private var selectedFilters = SparseBooleanArray()
    private var filterModelItems: MutableList<FilterDataModel?> = ArrayList()

    override fun setFilterModelItems(filterModelItems: MutableList<FilterDataModel?>) {
        this.filterModelItems = filterModelItems
    }

    override fun loadSelectedFilters(prefsKey: String): SparseBooleanArray {
        val selectedFilters = SparseBooleanArray()
        // An empty stored string gives an empty array. Keys must be integer strings and values
        // booleans, as saveSelectedFilters writes them; otherwise toInt or the Boolean cast
        // throws.
        preferencesEndPoint.getString(prefsKey).takeIf { it.isNotEmpty() }?.also {
            val jsonObject = JSONObject(it)

            for (mappedPosition in jsonObject.keys()) {
                val position = mappedPosition.toInt()
                selectedFilters.put(position, jsonObject[mappedPosition] as Boolean)
            }
        }
        return selectedFilters
    }

    override fun setSelectedFilters(selectedFilters: SparseBooleanArray) {
        this.selectedFilters = selectedFilters
    }

    override fun getFilterIds(adapterType: String): IntArray {
        if (adapterType == "GALLERY") {
            // The two gallery types use separate id sets. For example, GALLERY with both checks
            // true gives 1,2,3, and otherwise gives 1,2.
            return if (apiConfigManager.isFeatureEnabled("smartAlbums") && storiesFeatureFlag.isSharingAllowed) {
                FilterIds.galleryWithStoryIds
            } else {
                FilterIds.galleryWithoutStoryIds
            }
        }
        if (adapterType == "GALLERY_FAMILY_SHARE") {
            return if (apiConfigManager.isFeatureEnabled("smartAlbums") && storiesFeatureFlag.isSharingAllowed) {
                FilterIds.familyShareWithStoryIds
            } else {
                FilterIds.familyShareWithoutStoryIds
            }
        }
        // Any other adapter type gets the single id 0, while getFilterTitles returns no titles for
        // that case.
        return intArrayOf(0)
    }

    override fun saveSelectedFilters(prefsKey: String, selectedFilters: SparseBooleanArray) {
        // Copies the entries into a map so Gson serialises them as a JSON object with string keys.
        // For example, positions 2 true and 5 false become {"2":true,"5":false}.
        val tt: MutableMap<Int, Boolean> = HashMap()
        val gson = Gson()
        for (i in 0 until selectedFilters.size()) {
            tt[selectedFilters.keyAt(i)] = selectedFilters.valueAt(i)
        }
        preferencesEndPoint.setString(prefsKey, gson.toJson(tt))
    }

    override fun getSelectedFilters(): SparseBooleanArray {
        return selectedFilters
    }

    override fun getFilterModelItems(): MutableList<FilterDataModel?> {
        return filterModelItems
    }

    /**
     * Uses the same branch conditions as getFilterIds, so the presenter receives titles and ids
     * from matching branches.
     */
    override fun getFilterTitles(adapterType: String): Array<String> {
        if (adapterType == "GALLERY") {
            return if (apiConfigManager.isFeatureEnabled("smartAlbums") && storiesFeatureFlag.isSharingAllowed) {
                resources.getStringArray(R.array.filterby_list_with_saved_stories_gallery)
            } else {
                resources.getStringArray(R.array.filterby_list_gallery)
            }
        }
        if (adapterType == "GALLERY_FAMILY_SHARE") {
            return if (apiConfigManager.isFeatureEnabled("smartAlbums") && storiesFeatureFlag.isSharingAllowed) {
                resources.getStringArray(R.array.filterby_list_with_saved_stories_gallery_document_music)
            } else {
                resources.getStringArray(R.array.filterby_list_with_gallery_document_music)
            }
        }
        return arrayOf()
    }
}
