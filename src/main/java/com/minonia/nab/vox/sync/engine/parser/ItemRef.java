/*
 * Reference with id, name and optional descriptor, encoded by MessageSerializer.writeRef.
 */
package com.minonia.nab.vox.sync.engine.parser;

public class ItemRef {

    public String id;
    public String name;
    public SyncDescriptor details;
}
