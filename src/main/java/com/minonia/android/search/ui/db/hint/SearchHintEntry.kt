/*
 * One search-hint row, keyed and deduplicated by its name.
 */
package com.minonia.android.search.ui.db.hint

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class SearchHintEntry(
    @PrimaryKey val name: String
)
