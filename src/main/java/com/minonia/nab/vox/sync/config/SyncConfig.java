package com.minonia.nab.vox.sync.config;

/**
 * Synchronization configuration.
 */
public class SyncConfig {
    public String accountName;
    public String accountValue;
    public boolean syncEnabled;
    public boolean autoSync;
    public int maxItems;
    public int timeoutSeconds;
    public boolean shortLivedCache;
    public String serverUrl;
    public boolean useSoftDelete;
    public boolean softDeleteEnabled;
    public boolean debugMode;
    public int retryCount;

    /**
     * The value is in milliseconds: 30 * 60 * 1000 = 1,800,000.
     */
    public static int DEFAULT_INTERVAL = 30 * 60 * 1000; // 30 minutes default
}
