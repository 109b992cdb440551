/*
 * Holds one parsed command as public fields with no logic: its name and id, items, single or
 * multiple targets and sources, a count, a more-data flag, sizes and a payload.
 */
package com.minonia.nab.vox.sync.engine.parser;

public class SyncCommand2 {
    public String commandName;
    public String commandId;
    public AuthInfo metaInfo;
    public ItemDescriptor[] items;
    public LocationInfo target;
    public LocationInfo source;
    public LocationInfo[] targets;
    public LocationInfo[] sources;
    public int count;
    public LocationInfo meta;
    public boolean hasMore;
    public int[] sizes;
    public Progress payload;

}
