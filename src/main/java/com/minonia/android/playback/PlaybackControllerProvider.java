/*
 * Holds one shared factory instance and hands out a new PlaybackControllerImpl from every get()
 * call; it needs no dependencies.
 */
package com.minonia.android.playback;

import dagger.internal.Factory;

public final class PlaybackControllerProvider implements Factory<PlaybackControllerImpl> {

    /**
     * The holder class is initialised only on the first getInstance() call, so the JVM's
     * class-initialisation rules create INSTANCE once without locking.
     */
    private static final class InstanceHolder {
        private static final PlaybackControllerProvider INSTANCE = new PlaybackControllerProvider();
    }

    public static PlaybackControllerProvider getInstance() {
        return PlaybackControllerProvider.InstanceHolder.INSTANCE;
    }

    @Override
    public PlaybackControllerImpl get() {
        return new PlaybackControllerImpl();
    }
}
