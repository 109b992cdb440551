package com.minonia.android.search.query

/**
 * Result of one search: the query, its files, a count and a timestamp.
 */
abstract class SearchResult2 {

  abstract val query: String

  abstract val files: List<SearchResultFile>

  abstract val count: Int

  abstract val timestamp: Long
}
