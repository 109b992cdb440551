/*
 * Presenter that forwards the view's display request back to its MusicViewable and turns
 * change-music clicks into a request to hide the slideshow menu.
 */
package com.minonia.android.slideshows.ui.changemusic.presenter

import com.minonia.android.slideshows.ui.changemusic.factory.MusicViewable
import com.minonia.android.slideshows.ui.slideshow.presenter.SlideShowPresenter

class MusicPresenter(private val musicViewable: MusicViewable) : ChangeMusicPresenter {
    /**
     * SlideShow slideShowPresentable
     */
    lateinit var slideShowPresentable: SlideShowPresenter

    /**
     * Presentable callback
     */
    override fun onChangeMusicClicked() {
        // Leave the menu Fragment
        slideShowPresentable.hideMenu()
    }

    /**
     * Menu Presentable setter
     *
     * @param slideShowPresentable
     */
    override fun setPresentable(slideShowPresentable: SlideShowPresenter) {
        // This must be called before onChangeMusicClicked, otherwise the lateinit read there
        // throws UninitializedPropertyAccessException.
        this.slideShowPresentable = slideShowPresentable
    }

    override fun displayMusicView() {
        musicViewable.showMusicView()
    }

    companion object {
        private val TAG = MusicPresenter::class.java.simpleName
    }
}
