package com.minonia.android.search.api.provider

/**
 * The items of one result page, in the provider's order.
 */
interface SearchResultContent<T> {
    val items: List<T>
}
