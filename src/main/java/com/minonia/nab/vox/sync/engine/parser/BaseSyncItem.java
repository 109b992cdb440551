package com.minonia.nab.vox.sync.engine.parser;

public class BaseSyncItem
{
    public String serverId;

    public String checksum;

    public String displayName;

    public boolean isFolder;

    public int commandId;

    public long size;

    public long lastModified;
    /** Encoding of the item data, and the whole size of an item sent in chunks. */
    public String method;
    public long endTime;

    public SyncOperation[] items;
    public boolean noResp;

    public boolean isDirty;

    public ExtensionProperty toItem()
    {
        ExtensionProperty item = new ExtensionProperty();

        item.displayName = displayName;
        item.serverId = serverId;
        item.checksum = checksum;

        // Size and modification time are only copied when the first child reports more data
        if (items != null && items[0].hasMore)
        {
            if (size > 0)
            {
                item.size = Long.toString(size);
            }
            if (lastModified > 0)
            {
                item.checksum = Long.toString(lastModified);
            }
        }

        if (isDirty)
        {
            item.isDirty = true;
        }

        return item;
    }
}
