/*
 * Declares the actions a slideshow screen can ask of its presenter: playback, music, theme, menu,
 * progress and message display. The screen can also read the title, current position and model,
 * but it cannot assign them.
 */
package com.minonia.android.slideshows.ui.slideshow.presenter

import com.minonia.android.slideshows.music.MusicItem
import com.minonia.android.slideshows.ui.slideshow.model.SlideShowModel

interface SlideShowPresenter {

    val title: String?
    val currentPosition: Int

    fun setTheme(theme: Int)
    fun setProgressVisible(visible: Boolean)

    fun onThemeSelected(themeSelected: String)

    fun showSlideShow()
    fun startPlayback()
    fun onResume()
    fun setMusic(musicItem: MusicItem)
    fun releaseMusic()

    val model: SlideShowModel

    fun showMenu()
    fun hideLoading()
    fun hideMenu()
    fun restartSlideShow()
    fun refreshView()
    fun resetTransitions()
    fun showMessage(title: String, messageType: Int)
    fun resumeSlideShow()
    fun pauseSlideShow()
    fun updateTitle(title: String)
    fun hideProgress()
}
