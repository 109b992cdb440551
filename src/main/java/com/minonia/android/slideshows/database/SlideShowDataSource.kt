package com.minonia.android.slideshows.database

import com.minonia.android.slideshows.data.SlideShowItem

interface SlideShowDataSource {
    /**
     * In SlideShowRoomDataSource a null or empty list clears every stored slide show.
     */
    suspend fun replaceSlideShows(slideShows: List<SlideShowItem>?)
    suspend fun getSlideShows(): List<SlideShowItem>
}
