package com.bridato.syncdrive.android.model.state;

import com.bridato.syncdrive.android.model.util.AuthTokenStorage;

/**
 * State of the password manager for the signed-in user. It is idle until start(), which runs
 * after the main screen opens when the password manager is enabled. start() reads the user's
 * session: a deactivated account stops it, a user token makes it active, and without a token it
 * waits paused until the next start().
 */
public class PasswordManagerState implements StateMachine {

    private enum State { IDLE, ACTIVE, PAUSED, STOPPED }

    private final AuthTokenStorage authTokenStorage;
    private volatile State state = State.IDLE;

    public PasswordManagerState(AuthTokenStorage authTokenStorage) {
        this.authTokenStorage = authTokenStorage;
    }

    @Override
    public synchronized void start() {
        if (authTokenStorage.isDeactivated()) {
            state = State.STOPPED;
        } else if (authTokenStorage.hasAuthToken()) {
            state = State.ACTIVE;
        } else {
            state = State.PAUSED;
        }
    }

    @Override
    public boolean isActive() {
        return state == State.ACTIVE;
    }

    @Override
    public boolean isPaused() {
        return state == State.PAUSED;
    }

    @Override
    public boolean isStopped() {
        return state == State.STOPPED;
    }

    /** True once start() has run. */
    @Override
    public boolean isReady() {
        return state != State.IDLE;
    }
}
