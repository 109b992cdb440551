/*
 * Implements SlideShowPresenter by passing calls between the view contract, the SlideShowModel and
 * the SlideShowNavigation. When it is built, it registers itself with the view and as the model's
 * music listener, so it is connected as soon as it exists. The paused flag, set by pauseSlideShow
 * and cleared by resumeSlideShow, decides whether onResume closes the screen. Every exit path goes
 * through updateWireframe, which pauses the model, stores a status code and finishes the screen
 * with a result.
 */
package com.minonia.android.slideshows.ui.slideshow.presenter

import android.content.res.Resources
import com.minonia.android.slideshows.music.MusicItem
import com.minonia.android.cache.singletons.SlideShowMessageMapper
import com.minonia.android.slideshows.ui.slideshow.activity.SlideShowNavigation
import com.minonia.android.slideshows.ui.slideshow.gesture.SlideShowViewContract
import com.minonia.android.slideshows.ui.slideshow.model.SlideShowModel

class SlideShowPresenterImpl(
    private val viewable: SlideShowViewContract,
    override val model: SlideShowModel,
    private val wireframe: SlideShowNavigation,
    private val slideShowUtil: SlideShowMessageMapper,
    private val resources: Resources
) : SlideShowPresenter {
    private fun updateWireframe(statusAction: Int) {
        // The model is paused before it is given the code. The code is then stored in
        // currentPosition: 0 comes from restartSlideShow and onResume, and 1 comes from message
        // types 1 and 3.
        model.pause()
        model.currentPosition = statusAction
        val totalPages = model.totalPages
        val noDialog = totalPages == 1 || totalPages == 3
        // The screen finishes without a dialog only when the model has exactly 1 or 3 pages. A
        // null slideshow name is passed on as an empty string.
        wireframe.finishWithResult(noDialog, model.slideShowName ?: "")
    }

    init {
        viewable.setPresentable(this)
        model.setMusicListener(this)
    }

    override val title: String?
        get() = model.slideShowName
    override val currentPosition: Int
        get() = model.currentPosition

    private var paused = false

    override fun setTheme(theme: Int) {
        model.transitionIndex = theme
    }

    override fun setProgressVisible(visible: Boolean) {
        viewable.setSlideShowViewActivated(visible)
    }

    override fun onThemeSelected(themeSelected: String) {
        viewable.setTheme(themeSelected)
    }

    override fun showSlideShow() {
        viewable.hideTools()
    }

    override fun startPlayback() {
        // This guard means repeated calls while the slideshow is playing do not load or save it
        // again.
        if (!model.isPlaying) {
            model.play()
            viewable.loadSlideShow(model.items, model.slideShowData)
            model.saveSlideShow()
        }
    }

    override fun onResume() {
        // A resume that does not follow pauseSlideShow closes the screen with code 0. After a
        // pause, the screen stays open until resumeSlideShow clears the flag.
        if (!paused) {
            updateWireframe(0)
        }
    }

    override fun setMusic(musicItem: MusicItem) {
        model.setTheme(musicItem)
        viewable.loadSlideShow(model.items, model.slideShowData)
    }

    override fun releaseMusic() {
        model.loadItems()
    }

    override fun showMenu() {
        wireframe.finish()
    }

    override fun hideLoading() {
        viewable.initViews()
    }

    override fun hideMenu() {
        wireframe.openChangeMusic()
    }

    override fun restartSlideShow() {
        updateWireframe(0)
    }

    override fun refreshView() {
        viewable.loadSlideShow(model.items, model.slideShowData)
    }

    override fun resetTransitions() {
        model.stop()
    }

    override fun showMessage(title: String, messageType: Int) {
        viewable.hideProgress()
        val messageId = slideShowUtil.getMessageResId(messageType)
        // Message types 1 and 3 insert the title into the message and then end the screen with
        // code 1. Every other type uses the message resource without arguments and leaves the
        // screen open.
        if (messageType == 1 || messageType == 3) {
            val message = resources.getString(messageId, title)
            viewable.showToast(message)
            updateWireframe(1)
        } else {
            val message = resources.getString(messageId)
            viewable.showToast(message)
        }
    }

    override fun resumeSlideShow() {
        paused = false
        viewable.hideDoneButton()
    }

    override fun pauseSlideShow() {
        paused = true
        viewable.showDoneButton()
    }

    override fun updateTitle(title: String) {
        // The view's progress is shown before the rename is handed to the model.
        viewable.showProgress()
        model.setName(title)
    }

    override fun hideProgress() {
        viewable.showTools()
    }
}
