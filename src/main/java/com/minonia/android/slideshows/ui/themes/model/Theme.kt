package com.minonia.android.slideshows.ui.themes.model

/**
 * A slideshow theme: the id the player knows it by, its picture and the name shown for it.
 */
data class Theme(val themeId: String, val imageResource: Int, val name: String)
