package com.minonia.android.slideshowcore.settings.credits.model

import com.minonia.android.slideshows.ui.slideshow.model.SlideShowModel

/**
 * Gives the credits tool the slideshow model whose start and end credits it edits.
 */
interface CreditsManager {
    fun attach(model: SlideShowModel)
}
