/*
 * One group of search results for a single category, filled by Gson from "total", "category" and
 * "items". getQuery returns the category text, and getTimestamp turns that text into the same
 * numeric ids that EnhancedSearchImpl uses for categories.
 */
package com.minonia.android.l0.search.api.model

import com.google.gson.annotations.SerializedName
import com.minonia.android.search.query.SearchResult

/**
 * SearchResult representation
 */
class SearchResultResponse : SearchResult() {
    @SerializedName("total")
    private var total = 0

    @SerializedName("category")
    private var category = ""

    @SerializedName("items")
    private var items: List<SearchItem> = emptyList()

    override fun getFiles() = items

    override fun getCount() = total

    // Numeric category id for the category text; unknown text maps to photo
    override fun getTimestamp() = when (category) {
        "photo" -> 0L
        "photo_album" -> 2L
        "music" -> 1L
        "playlist" -> 3L
        "document" -> 4L
        else -> 0L
    }

    override fun getQuery() = category
}
