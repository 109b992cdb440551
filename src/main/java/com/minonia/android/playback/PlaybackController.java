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

    /** The user accepted the terms of service, so no terms update is pending any more. */
    void acceptTermsOfService();

    /** The user has seen the terms of service, which settles a pending terms update too. */
    void recordTermsOfServiceShown();

    /**
     * Declares no callbacks, so nothing can be invoked on listeners through it.
     */
    interface Listener {

    }
}
