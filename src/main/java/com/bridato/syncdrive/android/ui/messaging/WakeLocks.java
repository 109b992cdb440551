package com.bridato.syncdrive.android.ui.messaging;

import android.os.PowerManager;

/** Partial wake locks that release themselves after a minute. */
final class WakeLocks {
    private static final long TIMEOUT_MS = 60_000L;

    private WakeLocks() {
    }

    /** Does nothing while the receiver has no PowerManager (injection failed). */
    static void acquire(PowerManager powerManager, String tag) {
        if (powerManager != null) {
            powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, tag).acquire(TIMEOUT_MS);
        }
    }
}
