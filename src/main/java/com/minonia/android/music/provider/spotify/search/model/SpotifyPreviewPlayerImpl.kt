/*
 * Each play releases the old MediaPlayer and builds a fresh one. prepared and playWhenPrepared
 * cover the time until asynchronous preparation ends: pause and resume only record the wish, and
 * the prepared listener starts playback if it is still wanted.
 */
package com.minonia.android.music.provider.spotify.search.model

import android.media.AudioAttributes
import android.media.MediaPlayer

/**
 * Streams previews with a MediaPlayer, prepared asynchronously; playback starts once prepared.
 */
class SpotifyPreviewPlayerImpl : SpotifyPlayer {
    private var mediaPlayer: MediaPlayer? = null
    private var url: String? = null
    private var prepared = false
    /**
     * Cleared by pause before preparation ends, so the prepared listener then leaves the player
     * idle. resume sets it again and starts playback once the player is prepared.
     */
    private var playWhenPrepared = false

    override val isPlaying: Boolean
        get() = mediaPlayer?.isPlaying ?: false

    override fun currentUrl(): String? = url

    override fun play(url: String) {
        release()
        this.url = url
        prepared = false
        playWhenPrepared = true
        mediaPlayer = MediaPlayer().apply {
            setAudioAttributes(AudioAttributes.Builder()
                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .build())
            setDataSource(url)
            setOnPreparedListener {
                prepared = true
                if (playWhenPrepared) it.start()
            }
            prepareAsync()
        }
    }

    override fun pause() {
        playWhenPrepared = false
        mediaPlayer?.takeIf { it.isPlaying }?.pause()
    }

    override fun resume() {
        playWhenPrepared = true
        if (prepared) mediaPlayer?.takeIf { !it.isPlaying }?.start()
    }

    override fun release() {
        mediaPlayer?.release()
        mediaPlayer = null
        url = null
    }
}
