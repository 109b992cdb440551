package com.minonia.android.slideshows.music.repository

import android.widget.ImageView
import com.minonia.android.slideshows.music.MusicItem

/**
 * Interface which contains common functionality whilst interacting with the data layer.
 * */
interface MusicItemRepository {

    /**
     * Loads music items.
     *
     * @return music items list
     * */
    suspend fun fetchMusicItems(): List<MusicItem>

    /**
     * Loads the image at the given url into the thumbnail.
     *
     * param thumbnail - the ImageView
     * param url - the url of the thumbnail
     * */
    fun loadImage(thumbnail: ImageView, url: String)

}
