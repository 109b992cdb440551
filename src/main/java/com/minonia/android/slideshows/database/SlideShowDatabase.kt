/*
 * Room database at schema version 1 whose only entity is SlideshowItem, and which exposes the DAO
 * for it.
 */
package com.minonia.android.slideshows.database

import androidx.room.Database
import androidx.room.RoomDatabase
import com.minonia.android.slideshows.data.SlideshowItem

@Database(
    entities = [SlideshowItem::class],
    version = 1,
)
abstract class SlideShowDatabase: RoomDatabase() {
    abstract fun getSlideShowDao(): SlideShowDao
}
