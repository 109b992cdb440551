/*
 * A result whose items are files a search found.
 */
package com.minonia.android.search.api.provider

abstract class SearchFilesResult(provider: SearchProvider) : SearchResult<SearchFile>(provider)
