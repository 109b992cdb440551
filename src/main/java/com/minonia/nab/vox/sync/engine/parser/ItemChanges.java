/*
 * Groups named sync operations with an enabled flag, count and size limits, and a value.
 */
package com.minonia.nab.vox.sync.engine.parser;

public class ItemChanges {
    public String name;
    public SyncOperation[] entries;
    public boolean enabled;
    public int maxCount;
    public int maxSize;
    public String value;
}
