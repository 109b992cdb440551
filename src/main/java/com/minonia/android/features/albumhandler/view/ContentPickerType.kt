package com.minonia.android.features.albumhandler.view

/**
 * Which picker a group query opens: the whole gallery, pictures, videos or songs.
 */
enum class ContentPickerType {
    GALLERIES,
    PICTURES,
    VIDEOS,
    SONGS
}
