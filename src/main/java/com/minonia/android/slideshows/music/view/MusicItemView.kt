package com.minonia.android.slideshows.music.view

import androidx.fragment.app.FragmentActivity
import com.minonia.android.slideshows.music.MusicItem

/**
 * Interface which contains common functionality of music selection view.
 * */
interface MusicItemView {

    /**
     * Show music track list.
     *
     * @param musicItemList - that contains all the appropriate music items
     * */
    fun showMusicItems(musicItemList: List<MusicItem>)

    /**
     * Hide progress bar of loading activity.
     * */
    fun hideProgress()

    /**
     * Get the current host of this view.
     * */
    fun getFragment(): FragmentActivity

}
