package com.minonia.android.search.api.provider

/**
 * Paging of a search request: count is the page size asked for on the first page, page the token
 * of the next page; callers send one or the other.
 */
data class SearchParam(val count: Int?, val page: String?)
