package com.minonia.android.playback;

public interface PlaybackController {

    boolean isActive();

    boolean isPaused();

    boolean isReady();

    void start();

    void stop();

    void release();

    void addListener(Listener l);

    void removeListener(Listener l);

    /**
     * Declares no callbacks, so nothing can be invoked on listeners through it.
     */
    interface Listener {

    }
}
