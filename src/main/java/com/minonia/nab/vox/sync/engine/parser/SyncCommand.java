package com.minonia.nab.vox.sync.engine.parser;

public class SyncCommand extends BaseSyncItem {

    public int maxCount;
    public int batchSize;
    public String key;
    public ExtensionProperty filter;

    /**
     * <p>
     * A sync command container
     * <p>
     */
    public SyncCommand() {

        // Only this constructor sets isFolder; the keyed constructor leaves it as BaseSyncItem
        // initialises it.
        this.isFolder = false;
    }

    /**
     * <p>
     * A sync command container
     * <p>
     * 
     * @param key
     *            the command key
     */
    public SyncCommand(String key) {

        this.key = key;
    }
}
