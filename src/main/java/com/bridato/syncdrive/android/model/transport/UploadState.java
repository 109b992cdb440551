/*
 * Holds a queue's running and paused flags in volatile fields, so a write on one thread is seen by
 * reads on others. The public lock object is there for callers to synchronize on.
 */
package com.bridato.syncdrive.android.model.transport;

public class UploadState {

    private volatile boolean running;
    private volatile boolean paused;
    public final Object lock = new Object();

    public boolean isPaused() {
        return paused;
    }

    public boolean isRunning() {
        return running;
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    public void setRunning(boolean running) {
        this.running = running;
    }
}
