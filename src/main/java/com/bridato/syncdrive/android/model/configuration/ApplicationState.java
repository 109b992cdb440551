package com.bridato.syncdrive.android.model.configuration;

/**
 * Life cycle of the application process as ApiConfigManager records it: STARTING until the first
 * screen is up, RUNNING while in use, EXITING after the user chose to leave, CRASHED after an
 * uncaught exception.
 */
public enum ApplicationState {
    STARTING,
    RUNNING,
    EXITING,
    CRASHED
}
