package com.minonia.android.slideshows.ui.themes.model

import com.minonia.android.slideshows.ui.slideshow.model.SlideShowModel

/**
 * Reads and changes the theme of the attached slideshow model; attach must run before any other
 * call.
 */
class ThemeManagerImpl : ThemeManager {
    private lateinit var model: SlideShowModel

    override val themes: List<Theme>
        get() = model.themes

    override val selectedPosition: Int
        get() = model.currentPosition

    override fun attach(model: SlideShowModel) {
        this.model = model
    }

    override fun selectTheme(position: Int) {
        model.setMusicIndex(position)
    }

    override fun setScrolling(isScrolling: Boolean) {
        model.setLoopEnabled(isScrolling)
    }
}
