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
    // set by SyncClient when it builds the configuration
    public String name;
    public String version;
    public String clientId;
    public boolean enabled;
    public int mode;
    public boolean debugEnabled;
    public boolean traceEnabled;
    public int maxRetries;
    public boolean enabledA;
    // network service id the sync requests are made under
    public int networkConfig;
    // sessions started in this process
    public static int sessionCount;

    /**
     * The value is in milliseconds: 30 * 60 * 1000 = 1,800,000.
     */
    public static int DEFAULT_INTERVAL = 30 * 60 * 1000; // 30 minutes default
}
