/*
 * Plain data holder for a parsed entry: text fields, an id, a completion flag, a count,
 * NamedStrings info and two ItemRef references.
 */
package com.minonia.nab.vox.sync.engine.parser;

public class ParsedItem
{
    public String name;
    public String value;
    public String tag;
    public String label;
    public int id;
    public boolean completed;
    public NamedStrings info;
    public int itemCount;
    public ItemRef firstList;
    public ItemRef secondList;
}
