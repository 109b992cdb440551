/*
 * Base for paged search results bound to the provider that produced them.
 */
package com.minonia.android.search.api.provider

abstract class SearchResult<T>(
    var provider: SearchProvider) {
    abstract val nextPage: String?
    abstract val content: SearchResultContent<T>
    abstract fun isEmpty(): Boolean
}
