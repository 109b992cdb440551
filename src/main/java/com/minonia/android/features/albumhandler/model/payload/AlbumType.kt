package com.minonia.android.features.albumhandler.model.payload

/**
 * Kind of album a create payload makes: a gallery of images or a smart playlist. IMAGES names the
 * gallery kind for the Java callers.
 */
enum class AlbumType {
    GALLERY,
    SMART_PLAYLIST;

    companion object {
        @JvmField
        val IMAGES = GALLERY
    }
}
