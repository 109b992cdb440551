package com.minonia.nab.vox.service;

/**
 * An empty server address makes SyncManager.getRestApi throw error type 7.
 */
public interface SyncSettings {

    // Get the error code
    int getErrorCode();

    // Is sync service enabled or disabled
    boolean isEnabled();

    // Get the server address
    String getServerAddress();

}
