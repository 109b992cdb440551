/*
 * Requests and abandons music-stream audio focus through the AudioManager. As the registered focus
 * listener, it forwards each focus change to the playback listener.
 */
package com.bridato.syncdrive.android.model.musicplayer;

import android.media.AudioManager;

import com.bridato.syncdrive.android.ui.musicplayer.MusicService;

/**
 * A simple implementation of UI sound focus negotiation
 */
public class AudioFocusHandler implements AudioManager.OnAudioFocusChangeListener {

    AudioManager audioManager;
    PlaybackController listener;

    public AudioFocusHandler(AudioManager audioManager, PlaybackController listener) {
        this.audioManager = audioManager;
        this.listener = listener;
    }

    public boolean abandonFocus() {
        return AudioManager.AUDIOFOCUS_REQUEST_GRANTED == audioManager.abandonAudioFocus(this);
    }

    /**
     * Asks for lasting focus on the music stream and returns false for any result other than
     * granted.
     */
    public boolean requestFocus() {
        return AudioManager.AUDIOFOCUS_REQUEST_GRANTED == audioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        if(listener == null) return;
        // The listener must be a MusicService or the cast throws. Permanent and transient loss
        // both report no ducking, only the can-duck loss passes true, and other focus codes are
        // ignored.
        switch (focusChange) {
            case AudioManager.AUDIOFOCUS_GAIN:
                ((MusicService)listener).onGainedAudioFocus();
                break;
            case AudioManager.AUDIOFOCUS_LOSS:
                ((MusicService)listener).onLostAudioFocus(false);
                break;
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                ((MusicService)listener).onLostAudioFocus(false);
                break;
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                ((MusicService)listener).onLostAudioFocus(true);
                break;
        }
    }
}
