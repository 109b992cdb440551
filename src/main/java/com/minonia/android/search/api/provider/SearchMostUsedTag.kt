/*
 * Immutable value pairing a tag name with its occurrence count.
 */
package com.minonia.android.search.api.provider

data class SearchMostUsedTag(val name: String, val occurences: Int)
