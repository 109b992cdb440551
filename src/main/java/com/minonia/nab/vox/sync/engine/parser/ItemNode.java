package com.minonia.nab.vox.sync.engine.parser;

public class ItemNode extends BaseSyncItem
{
    public boolean flagged;

    public int size2;

    public ItemNode(int size2)
    {
        this.size2 = size2;
    }
}
