package com.minonia.android.search.api.provider

/**
 * An item a provider keeps in its local cache for quick lookups.
 */
interface SearchCacheItem : SearchBaseItem
