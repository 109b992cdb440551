/*
 * A result whose items are entries from a provider's local cache.
 */
package com.minonia.android.search.api.provider

abstract class SearchCacheResult(provider: SearchProvider) : SearchResult<SearchCacheItem>(provider)
