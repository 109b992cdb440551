/*
 * Converts most-used tags into search hint entries, keeping only tags that pass the configured
 * occurrence threshold and are not already configured suggestions.
 */
package com.minonia.android.search.factory

import com.minonia.android.search.api.provider.SearchMostUsedTag
import com.minonia.android.search.ui.db.hint.SearchHintEntry
import com.minonia.android.search.ui.models.SearchSuggestions

class MostUsedTagFilter (
    private val searchHintConfigs: SearchSuggestions
) {
    fun filterMostUsedTags(tags: List<SearchMostUsedTag>): List<SearchHintEntry> {
        // A count equal to totalCount passes, and the input order is kept.
        return tags.filter { tag ->
            tag.occurences >= searchHintConfigs.totalCount
        }.filterNot { tag ->
            searchHintConfigs.suggestions.contains(tag.name)
        }.map { tag ->
            SearchHintEntry(tag.name)
        }
    }
}
