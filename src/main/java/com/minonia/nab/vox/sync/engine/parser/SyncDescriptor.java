package com.minonia.nab.vox.sync.engine.parser;

// content of an item. Plain text or a list of other items
public class SyncDescriptor {
    public String name, type, format;
    public String value;
    /**
     * No constructor, so every field here starts null.
     */
    public SyncItem[] children;

}
