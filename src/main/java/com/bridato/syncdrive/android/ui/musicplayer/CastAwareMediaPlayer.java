/*
 * Subclasses MediaPlayer so one player object serves both local and cast playback. Each override
 * asks castController.isConnected(); while a session is connected it answers from playerState or
 * sends the call to castController instead of the local engine. loadPath and loadFileDescriptor
 * remember the song as they set the local data source, and prepareAsync later hands that song to
 * castController. A song must therefore be loaded before prepareAsync for a cast to begin.
 */
package com.bridato.syncdrive.android.ui.musicplayer;

import android.media.MediaPlayer;

import com.bridato.syncdrive.android.model.gui.description.dto.SongDescriptionItem;
import com.bridato.syncdrive.android.model.musicplayer.MusicPlayerListener;
import com.bridato.syncdrive.android.ui.cast.CastController;

import java.io.FileDescriptor;

public class CastAwareMediaPlayer extends MediaPlayer {

    /**
     * Read only while connected, by isPlaying and by the duplicate-load check in prepareAsync; it
     * starts as Stopped and changes through setPlayerState or prepareAsync.
     */
    private MusicPlayerListener.State playerState;

    private SongDescriptionItem currentSong;
    private CastController castController;

    public CastAwareMediaPlayer(CastController castController) {
        super();
        playerState = MusicPlayerListener.State.Stopped;
        this.castController = castController;
    }

    public void setPlayerState(MusicPlayerListener.State state) {
        this.playerState = state;
    }

    public void loadFileDescriptor(FileDescriptor fd, SongDescriptionItem song) {
        try {
            // Assigned before setDataSource, so the song is kept even when setDataSource throws.
            currentSong = song;
            setDataSource(fd);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public void loadPath(String path, SongDescriptionItem song) {
        try {
            currentSong = song;
            setDataSource(path);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public int getDuration() {
        if (castController.isConnected()) {
            return 0;
        } else {
            return super.getDuration();
        }
    }

    public boolean isPlaying() {
        // MediaPlayer's own constructor asks this (its time provider) before castController is
        // set here: no cast then.
        if (castController != null && castController.isConnected()) {
            return MusicPlayerListener.State.Playing == playerState;
        } else {
            return super.isPlaying();
        }
    }

    public void pause() {
        if (castController.isConnected()) {
            castController.resumeCasting();
        } else {
            super.pause();
        }
    }

    public void prepareAsync() {
        if (castController.isConnected()) {
            // The CastLoadStart check keeps repeated prepareAsync calls from casting the same load
            // twice; with no song loaded, nothing is cast.
            if (MusicPlayerListener.State.CastLoadStart != playerState && currentSong != null) {
                playerState = MusicPlayerListener.State.CastLoadStart;
                castController.castItem(currentSong);
            }
        }
        // Runs whether or not a session is connected, so MediaPlayer's own state rules still apply
        // and a data source must already be set.
        super.prepareAsync();
    }

    public void setVolume(float leftVolume, float rightVolume) {
        if (!castController.isConnected()) {
            super.setVolume(leftVolume, rightVolume);
        }
    }

    public void start() {
        if (castController.isConnected()) {
            castController.stopPlayback();
        } else {
            super.start();
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        // The erased cast lets the throwable, checked or not, leave unchanged; the method never
        // returns, and its RuntimeException type only lets callers write throw.
        throw (T) throwable;
    }
}
