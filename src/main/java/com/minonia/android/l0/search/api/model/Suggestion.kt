/*
 * One autocomplete suggestion read from the keys "type" and "sugg". getCount returns the numeric
 * type, not a count.
 */
package com.minonia.android.l0.search.api.model

import com.google.gson.annotations.SerializedName
import com.minonia.android.search.query.SearchHint

/**
 * Suggestion representation
 */
class Suggestion : SearchHint() {
    @SerializedName("type")
    private var type = 0

    @SerializedName("sugg")
    private var suggestionText = ""

    override fun getText(): String = suggestionText

    override fun getCount(): Int = type

    override fun toString() = "type:$type, suggestion:$suggestionText"
}
