/*
 * A contract with start() plus queries for the active, paused, stopped and ready states.
 */
package com.bridato.syncdrive.android.model.state;

public interface StateMachine {
    void start();

    boolean isActive();

    boolean isPaused();

    boolean isStopped();

    boolean isReady();

}
