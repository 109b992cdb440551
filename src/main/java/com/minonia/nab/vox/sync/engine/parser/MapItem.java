/*
 * Pairs a key reference with a value reference, both created empty on construction.
 */
package com.minonia.nab.vox.sync.engine.parser;

public class MapItem {
    public ItemRef key;
    public ItemRef value;

    public MapItem() {
        this.key = new ItemRef();
        this.value = new ItemRef();
    }
}
