/*
 * A result whose items are persons a provider returns.
 */
package com.minonia.android.search.api.provider

abstract class SearchPersonsResult(provider: SearchProvider) : SearchResult<SearchPerson>(provider)
