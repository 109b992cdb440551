package com.minonia.android.tagging.api.model

import com.google.gson.annotations.SerializedName

/**
 * The tags of one file, as cached by TaggingCache.
 */
class TagsByFile(@SerializedName("tags") val tags: List<MostUsedTags.Tag> = emptyList())
