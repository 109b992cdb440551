package com.minonia.android.slideshowcore.settings.credits.model

import com.minonia.android.slideshows.ui.slideshow.model.SlideShowModel

class CreditsManagerImpl : CreditsManager {
    /** The model attach was given; reading it before attach throws. */
    lateinit var model: SlideShowModel
        private set

    override fun attach(model: SlideShowModel) {
        this.model = model
    }
}
