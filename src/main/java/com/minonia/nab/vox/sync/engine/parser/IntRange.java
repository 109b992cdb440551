/*
 * Holds a start and end integer pair in public mutable fields.
 */
package com.minonia.nab.vox.sync.engine.parser;

public class IntRange
{
    public int start, end;

    public IntRange(int start, int delta, int end)
    {
        this.start = start;
        this.end = end;
    }
}
