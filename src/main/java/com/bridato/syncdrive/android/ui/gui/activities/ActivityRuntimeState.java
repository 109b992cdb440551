/*
 * Holds one flag saying whether connectivity warnings may be shown. The getter and setter each log
 * the value through the injected logger, and the setter uses its activity argument only in that
 * log line.
 */
package com.bridato.syncdrive.android.ui.gui.activities;

import com.minonia.android.logging.Logger;

public class ActivityRuntimeState {
    private final Logger log;
    /**
     * Declared volatile so that a value set on one thread is seen by reads on another thread
     * without locking.
     */
    private volatile boolean connectivityWarningAllowed;

    public ActivityRuntimeState(Logger logger) {
        this.log = logger;
    }

    public boolean isConnectivityWarningAllowed() {
        boolean allowed = this.connectivityWarningAllowed;
        log.d("ActivityRuntimeState", "isConnectivityWarningAllowed: %b", allowed);
        return allowed;
    }

    public void setAllowConnectivityWarnings(Object activity, boolean shouldWarn) {
        log.d("ActivityRuntimeState", "setAllowConnectivityWarnings(%s, %b)", activity, shouldWarn);
        this.connectivityWarningAllowed = shouldWarn;
    }
}
