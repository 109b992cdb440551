package com.minonia.android.search.ui.db.tag

import androidx.room.Dao
import androidx.room.Query

/**
 * Recent search tags. SearchFragment casts the result of tagDao() to TagDao_Impl to insert tags.
 */
@Dao interface TagDaoBase {

    @Query("UPDATE tags SET timeStamp =? WHERE tagName =?")
    fun updateTimestamp(timestamp: Long, tagName: String)

    @Query("DELETE FROM tags WHERE tagName = ?")
    fun deleteByName(tag: String)

    @Query("DELETE FROM tags")
    fun deleteAll()

    /** Tag names, newest first. */
    @get:Query("SELECT tagName FROM tags ORDER BY timeStamp DESC")
    val all: List<String>
}
