package com.bridato.syncdrive.android.model;

/**
 * Values shared across the model.
 */
public final class Constants {

    private Constants() {
    }

    /**
     * How far a finished authentication lets the app go: everything, only what works offline, or
     * nothing.
     */
    public enum AuthResponseStage {
        ALL_PASS,
        OFFLINE_MODE_ONLY,
        ALL_BLOCKED
    }
}
