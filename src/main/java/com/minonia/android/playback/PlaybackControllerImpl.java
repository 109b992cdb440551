package com.minonia.android.playback;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Holds the controller's state: it is created paused, start() makes it active, stop() pauses it
 * again, and release() ends it for good. Listeners are kept until they are removed or the
 * controller is released.
 */
public class PlaybackControllerImpl implements PlaybackController {

    private enum State { ACTIVE, PAUSED, RELEASED }

    private final Set<Listener> listeners = new CopyOnWriteArraySet<>();
    private volatile State state = State.PAUSED;

    @Override
    public boolean isActive() {
        return state == State.ACTIVE;
    }

    @Override
    public boolean isPaused() {
        return state == State.PAUSED;
    }

    /** Ready until released. */
    @Override
    public boolean isReady() {
        return state != State.RELEASED;
    }

    @Override
    public synchronized void start() {
        if (state != State.RELEASED) {
            state = State.ACTIVE;
        }
    }

    @Override
    public synchronized void stop() {
        if (state != State.RELEASED) {
            state = State.PAUSED;
        }
    }

    @Override
    public synchronized void release() {
        state = State.RELEASED;
        listeners.clear();
    }

    @Override
    public void addListener(Listener l) {
        if (l != null && state != State.RELEASED) {
            listeners.add(l);
        }
    }

    @Override
    public void removeListener(Listener l) {
        listeners.remove(l);
    }

    @Override
    public void acceptTermsOfService() {
        stop();
    }

    @Override
    public void recordTermsOfServiceShown() {
        stop();
    }
}
