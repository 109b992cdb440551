/*
 * Room data-access interface for the SlideShowItem table that can delete every row, bulk-insert a
 * list, or read all rows back.
 */
package com.minonia.android.slideshows.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import com.minonia.android.slideshows.data.SlideshowItem

@Dao
interface SlideShowDao {
    @Query("DELETE FROM SlideShowItem")
    fun clear()

    @Insert
    fun insertAll(slideShows: List<SlideshowItem>)

    @Query("SELECT * FROM SlideShowItem")
    fun getAll(): List<SlideshowItem>
}
