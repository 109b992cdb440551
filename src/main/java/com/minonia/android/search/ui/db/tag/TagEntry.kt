package com.minonia.android.search.ui.db.tag

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Keyed by timeStamp, which SearchFragment fills with the current time in milliseconds.
 */
@Entity data class TagEntry(
    @PrimaryKey val timeStamp: Long,
    val tagName: String
)
