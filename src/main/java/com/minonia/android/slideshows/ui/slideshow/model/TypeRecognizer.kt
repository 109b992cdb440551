package com.minonia.android.slideshows.ui.slideshow.model

/**
 * Tells from a file name whether the file is a video.
 */
interface TypeRecognizer {
    fun isVideo(fileName: String?): Boolean
}
