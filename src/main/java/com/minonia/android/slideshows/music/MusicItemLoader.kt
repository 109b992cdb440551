package com.minonia.android.slideshows.music

import android.app.Activity
import android.widget.ImageView

/**
 * Interface which contains common functionality for music item loader
 * */
interface MusicItemLoader {

    /**
     * Loads music item based on the given music item id
     *
     * param musicItemId - music item id
     * return [MusicItem]
     * */
    fun getMusicItem(musicItemId: String): MusicItem?

    /**
     * Loads url into given imageView
     *
     * param url - the url of the thumbnail
     * param thumbnail - the ImageView
     * param activity - the Activity.
     * */
    fun loadThumbnail(url: String, thumbnail: ImageView, activity: android.app.Activity)
}
