/*
 * Mutable holder for sync state: status, count, cookie, next anchor, the hasMore and noResp flags,
 * a SyncOperation array, and two ItemRef instances created along with each context.
 */
package com.minonia.nab.vox.sync.engine.parser;

import com.minonia.android.logging.Logger;

public class SyncContext
{
    public int status;
    public int count;
    public String cookie;
    public String nextAnchor;
    public boolean hasMore;
    public boolean noResp;

    public ItemRef addedItems = new ItemRef();
    public ItemRef deletedItems = new ItemRef();
    public SyncOperation[] items;

    public SyncContext(Logger logger)
    {
    }
}
