/*
 * Holds one page of persons, with its fields filled by Gson from the persons and nextPage JSON
 * keys, and serves it as a SearchPersonsResult. Both fields start null, so a missing persons array
 * reads as an empty result.
 */
package com.minonia.android.tagging.api.model

import com.google.gson.annotations.SerializedName
import com.minonia.android.search.api.provider.SearchPerson
import com.minonia.android.search.api.provider.SearchPersonsResult
import com.minonia.android.search.api.provider.SearchProvider
import com.minonia.android.search.api.provider.SearchResultContent

/**
 * One page of persons; nextPage is the cursor of the following page, null on the last one.
 */
class PersonList(provider: SearchProvider) : SearchPersonsResult(provider) {

    @SerializedName("persons")
    private val persons: List<Person>? = null

    @SerializedName("nextPage")
    private val next: String? = null

    override val nextPage: String?
        get() = next

    override val content: SearchResultContent<SearchPerson>
        get() = object : SearchResultContent<SearchPerson> {
            override val items: List<SearchPerson> = persons ?: emptyList()
        }

    /**
     * Returns true for both a null and an empty persons list, which matches the empty items
     * returned above.
     */
    override fun isEmpty(): Boolean = persons.isNullOrEmpty()
}
