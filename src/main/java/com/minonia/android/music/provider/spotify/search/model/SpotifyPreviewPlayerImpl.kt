package com.minonia.android.music.provider.spotify.search.model

import android.media.AudioAttributes
import android.media.MediaPlayer

/**
 * Streams previews with a MediaPlayer, prepared asynchronously; playback starts once prepared.
 */
class SpotifyPreviewPlayerImpl : SpotifyPlayer {
    private var mediaPlayer: MediaPlayer? = null
    private var url: String? = null

    override val isPlaying: Boolean
        get() = mediaPlayer?.isPlaying ?: false

    override fun currentUrl(): String? = url

    override fun play(url: String) {
        release()
        this.url = url
        mediaPlayer = MediaPlayer().apply {
            setAudioAttributes(AudioAttributes.Builder()
                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .build())
            setDataSource(url)
            setOnPreparedListener { it.start() }
            prepareAsync()
        }
    }

    override fun pause() {
        mediaPlayer?.takeIf { it.isPlaying }?.pause()
    }

    override fun resume() {
        mediaPlayer?.takeIf { !it.isPlaying }?.start()
    }

    override fun release() {
        mediaPlayer?.release()
        mediaPlayer = null
        url = null
    }
}
