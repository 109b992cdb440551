/*
 * Holds one operation as public fields without behaviour: data and meta properties, several item
 * references, a location, child items, a more-data flag, an anchor and raw bytes.
 */
package com.minonia.nab.vox.sync.engine.parser;

/**
 * Sync operation: replace, modify, add, copy, delete.
 */
public class SyncOperation {

    public ExtensionProperty data, meta;
    public ItemRef primaryId;
    public ItemRef secondaryId;
    public ItemRef sourceId, targetId;
    public ItemRef sourceRef, targetParent;
    public DeviceInfo location;
    public SyncItem[] children;
    public boolean hasMore;
    public Encodable anchor;
    public byte[] rawBytes;

}
