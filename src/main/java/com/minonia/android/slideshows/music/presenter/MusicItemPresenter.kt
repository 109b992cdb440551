package com.minonia.android.slideshows.music.presenter

import android.widget.ImageView
import com.minonia.android.slideshows.music.MusicItem

/**
 * Interface which contains common functionality for music item selection.
 * */
interface MusicItemPresenter {

    /**
     * Select the music item and transmit to other objects.
     *
     * @param musicItem - selected music item
     * */
    fun selectMusicItem(musicItem: MusicItem)

    /**
     * Loads the image at the given url into the thumbnail.
     *
     * param thumbnail - the ImageView
     * param url - the url of the image
     * */
    fun loadImage(thumbnail: ImageView, url: String)

    /**
     * Invoked by the containing Activity when ready.
     * */
    fun onResume()

    /**
     * Invoked by the containing Activity when work is done.
     * */
    fun onPause()

}
