package com.minonia.android.music.provider.spotify.search.model

/**
 * Receives a failed search: the message to show and the error code (the HTTP status, or 0 when
 * the server could not be reached).
 */
interface SearchCallback {
    fun onError(message: String, code: Int)
}
