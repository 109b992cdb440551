package com.bridato.syncdrive.android.model.configuration;

/**
 * Limit settings; getTimeoutMillis is in milliseconds.
 */
public interface ConfigLimits {

    boolean isEnabled();

    int getLimit();

    long getTimeoutMillis();

    int getRetryCount();

    int getMaxItems();

    /** Reads the device figures the limits are computed from, ahead of the first getter. */
    void init();
}
