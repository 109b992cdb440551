package com.minonia.android.search.glue

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager
import com.minonia.android.search.ui.models.SearchSuggestions

/**
 * All values are read from config on each call. Suggestions are the configured excluded values for
 * most-used tags.
 */
class MostUsedTagsConfig(private val apiConfigManager: ApiConfigManager) : SearchSuggestions {

    override fun getSuggestions(): List<String> {
        return apiConfigManager.mostUsedTagsExcludedValues
    }

    override fun getTotalCount(): Int {
        return apiConfigManager.mostUsedTagsTotalCount
    }

    override fun getPageSize(): Int {
        return apiConfigManager.mostUsedTagsPageSize
    }
}
