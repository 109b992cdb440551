package com.minonia.android.music.provider.spotify.search.model

/**
 * Plays one track preview at a time from its URL.
 */
interface SpotifyPlayer {
    val isPlaying: Boolean

    /** The URL of the preview last started, or null when none was. */
    fun currentUrl(): String?

    /** Stops any preview and starts the one at url. */
    fun play(url: String)

    fun pause()

    fun resume()

    /** Stops playback and frees the player; a later play starts a new one. */
    fun release()
}
