/*
 * Plain mutable holder of three flags, a name-value pair and sync items.
 */
package com.minonia.nab.vox.sync.engine.parser;

public class ItemDescriptor {

    public boolean enabled;
    public boolean readOnly;
    public boolean hidden;
    public String name;
    public String value;
    public SyncItem[] items;
}
