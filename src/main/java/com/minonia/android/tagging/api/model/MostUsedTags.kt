package com.minonia.android.tagging.api.model

import com.google.gson.annotations.SerializedName

/**
 * The user's tags, most used first.
 */
class MostUsedTags(@SerializedName("tags") val tags: List<Tag> = emptyList()) {

    /** A tag and the number of files carrying it. */
    class Tag(
        @SerializedName("tagKey") val tagKey: String = "",
        @SerializedName("nbOccurrences") val nbOccurrences: Int = 0
    )
}
