package com.minonia.android.features.restore;

/**
 * RestoreTask calls this after every message restore attempt on Android 9 and below.
 */
public interface DefaultSmsAppCheck {
    /**
     * Just does the default sms app check
     */
    void check();
}
