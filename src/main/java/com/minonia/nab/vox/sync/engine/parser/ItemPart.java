package com.minonia.nab.vox.sync.engine.parser;

/**
 * The Class ItemPart.
 */
public class ItemPart 
{
    
    /** The namespace. */
    public String namespace;
    
    /** The name. */
    public String name;
    
    /** The display name. */
    public String displayName;
    
    /** The values. */
    public String[] values;
}
