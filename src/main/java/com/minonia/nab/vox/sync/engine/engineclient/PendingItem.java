package com.minonia.nab.vox.sync.engine.engineclient;

/**
 * An item the server asked for with a Get. The engine answers it with a Results command that
 * refers back to the request: maxCount is the Get's command id, batchSize its message id and key
 * the requested target.
 */
public class PendingItem {
    public String id;
    public int batchSize;
    public int maxCount;
    public String key;

    public PendingItem(String id, int batchSize, int maxCount, String key) {
        this.id = id;
        this.batchSize = batchSize;
        this.maxCount = maxCount;
        this.key = key;
    }
}
