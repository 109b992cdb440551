package com.minonia.android.slideshows.ui.themes.model

import com.minonia.android.slideshows.ui.slideshow.model.SlideShowModel

/**
 * The theme picker's view of a slideshow: its themes, the one selected, and the choice of another.
 */
interface ThemeManager {
    val themes: List<Theme>

    val selectedPosition: Int

    fun attach(model: SlideShowModel)

    fun selectTheme(position: Int)

    /** Playback pauses while the theme list scrolls and resumes after. */
    fun setScrolling(isScrolling: Boolean)
}
