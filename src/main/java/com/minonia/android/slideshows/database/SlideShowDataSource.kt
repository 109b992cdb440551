/*
 * Storage contract for slideshow items: replace the whole stored set, or read it back, both as
 * suspending calls.
 */
package com.minonia.android.slideshows.database

import com.minonia.android.slideshows.data.SlideshowItem

interface SlideShowDataSource {
    suspend fun replaceSlideShows(slideShows: List<SlideshowItem>?)
    suspend fun getSlideShows(): List<SlideshowItem>
}
