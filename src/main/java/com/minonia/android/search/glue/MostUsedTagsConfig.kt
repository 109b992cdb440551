/*
 * Supplies the most-used-tags suggestion settings from ApiConfigManager, reading each value again
 * on every property access.
 */
package com.minonia.android.search.glue

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager
import com.minonia.android.search.ui.models.SearchSuggestions

class MostUsedTagsConfig(private val apiConfigManager: ApiConfigManager) : SearchSuggestions {

    /**
     * Served from the config's excluded-values list for most-used tags.
     */
    override val suggestions: List<String> get() {
        return apiConfigManager.mostUsedTagsExcludedValues
    }

    override val totalCount: Int get() {
        return apiConfigManager.mostUsedTagsTotalCount
    }

    override val pageSize: Int get() {
        return apiConfigManager.mostUsedTagsPageSize
    }
}
