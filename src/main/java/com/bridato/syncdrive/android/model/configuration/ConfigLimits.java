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
}
