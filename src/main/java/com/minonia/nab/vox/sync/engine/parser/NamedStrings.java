/*
 * Plain holder for three public strings: type, title and value.
 */
package com.minonia.nab.vox.sync.engine.parser;

public class NamedStrings
{
    public String type;
    public String title;
    public String value;
}
