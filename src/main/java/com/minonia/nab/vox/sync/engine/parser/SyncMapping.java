package com.minonia.nab.vox.sync.engine.parser;

/**
 * Synchronization mapping between client and server id.
 */
public class SyncMapping {
    /**
     * count is a separate field; nothing here ties it to mappings.length.
     */
    public ItemRef localId, remoteId;
    public MapItem[] mappings;
    public int count;

}
