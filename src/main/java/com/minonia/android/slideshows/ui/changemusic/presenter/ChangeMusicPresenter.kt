package com.minonia.android.slideshows.ui.changemusic.presenter

import com.minonia.android.slideshows.ui.slideshow.presenter.SlideShowPresenter

/**
 * MusicPresenter keeps its presentable lateinit, so setPresentable must be called before
 * onChangeMusicClicked.
 */
interface ChangeMusicPresenter {
    /**
     * change music clicked
     */
    fun onChangeMusicClicked()

    /**
     * Set the menu slideShowPresentable
     *
     * @param slideShowPresentable slide show slideShowPresentable
     */
    fun setPresentable(slideShowPresentable: SlideShowPresenter)
    fun displayMusicView()
}
