package com.minonia.nab.vox.sync.engine.parser;

/**
 * The Class SyncItem.
 */
public class SyncItem {
    
    /** The keys. */
    public String[] keys;
    
    /** The results. */
    public int count;
    
    /** The uri. */
    public String uri;
    
    /** The parent uri. */
    public String parentUri;
    
    /** The title. */
    public String title;
    
    /** The flagged. */
    public boolean flagged;
    
    /** The children. */
    public ItemPart[] children;
    
    /** The max size. */
    public int        maxSize;  
}
