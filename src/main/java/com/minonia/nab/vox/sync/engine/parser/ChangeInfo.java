/*
 * Plain data holder for one change entry that MessageSerializer.writeChange encodes.
 */
package com.minonia.nab.vox.sync.engine.parser;

public class ChangeInfo {

    public int id;
    public boolean flag;
    public ItemRef to;
    public ItemRef from;
    public int count;
    public int numberOfChanges;
    public int total;
}
