package com.bridato.syncdrive.android.ui.adapters;

import android.os.SystemClock;

/**
 * Guards against repeated quick clicks: a click is let through only when the last one let through
 * is at least 500 ms old.
 */
class ClickGuard {
    private static final long MIN_INTERVAL_MS = 500;
    private long lastAllowed = -MIN_INTERVAL_MS;

    synchronized boolean isClickAllowed() {
        long now = SystemClock.elapsedRealtime();
        if (now - lastAllowed < MIN_INTERVAL_MS) {
            return false;
        }
        lastAllowed = now;
        return true;
    }
}
