package com.bridato.syncdrive.android.model.errors;

/**
 * This is listener to report when any connection state change.
 * 
 */
public interface NetworkStateListener {
    /**
     * report when mobile connection state change.
     * @param connected connection still exist or not.
     */
    void onMobileStateChanged(boolean connected);

    /**
     * report when wifi connection state change.
     * @param connected connection still exist or not.
     */
    void onWifiStateChanged(boolean connected);
}
