// Stand-in for the Smart View casting SDK (com.verizon.smartview.model.ChunkMessage): only the members the app calls.
package com.verizon.smartview.model;

/** Announces a long message sent in parts: its id and how many parts follow. Setters chain. */
public class ChunkMessage {
    private String event;
    private long id;
    private int count;

    public ChunkMessage setEvent(String event) {
        this.event = event;
        return this;
    }

    public ChunkMessage setId(long id) {
        this.id = id;
        return this;
    }

    public ChunkMessage setCount(int count) {
        this.count = count;
        return this;
    }
}
