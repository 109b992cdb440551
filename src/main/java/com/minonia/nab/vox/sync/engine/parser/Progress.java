/*
 * Plain progress record: a done flag with current and total counts.
 */
package com.minonia.nab.vox.sync.engine.parser;

public class Progress
{
    public boolean done;
    public int current;
    public int total;
}
