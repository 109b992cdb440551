package com.minonia.nab.vox.sync.engine.parser;

public class ItemNode extends BaseSyncItem
{
    public boolean softDelete;
    public String cookie;
    public String anchor;
    public int emi;
    public String type;
    public String version;
    public boolean fieldLevel;

    public int commandType;
    /** Items of the command must be applied in order. */
    public boolean sequential;

    public ItemNode(int commandType)
    {
        this.commandType = commandType;
    }
}
