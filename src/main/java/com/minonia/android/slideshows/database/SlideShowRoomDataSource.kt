/*
 * Implements the slideshow data source on top of the Room database by calling its DAO.
 */
package com.minonia.android.slideshows.database

import com.minonia.android.slideshows.data.SlideshowItem

class SlideShowRoomDataSource(
    private val database: SlideShowDatabase
): SlideShowDataSource {
    override suspend fun replaceSlideShows(slideShows: List<SlideshowItem>?) {
        // Clearing first makes this a full replace, so a null or empty list leaves the table
        // empty.
        database.getSlideShowDao().clear()
        if(!slideShows.isNullOrEmpty()) {
            database.getSlideShowDao().insertAll(slideShows)
        }
    }

    override suspend fun getSlideShows(): List<SlideshowItem> {
        return database.getSlideShowDao().getAll()
    }
}
