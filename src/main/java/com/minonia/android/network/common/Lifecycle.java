package com.minonia.android.network.common;

/**
 * Implemented by components that can be started and stopped.
 */
public interface Lifecycle {

    /**
     * Counterpart of stop().
     */
    void start();

    void stop();
}
