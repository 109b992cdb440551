package com.minonia.android.search.ui.db.tag

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Keyed by tagName; timeStamp, which SearchFragment fills with the current time in milliseconds,
 * orders the tags.
 */
@Entity data class TagEntry(
    val timeStamp: Long,
    @PrimaryKey val tagName: String
)
