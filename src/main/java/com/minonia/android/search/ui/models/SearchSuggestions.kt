/*
 * Describes a page of suggestion strings along with the total count and page size.
 */
package com.minonia.android.search.ui.models

interface SearchSuggestions {
    val suggestions: List<String>
    val totalCount: Int
    val pageSize: Int
}
