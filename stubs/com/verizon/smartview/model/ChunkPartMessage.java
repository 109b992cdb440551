// Stand-in for the Smart View casting SDK (com.verizon.smartview.model.ChunkPartMessage): only the members the app calls.
package com.verizon.smartview.model;

/** One part of a long message: the message id, the part's index and its text. Setters chain. */
public class ChunkPartMessage {
    private String event;
    private long id;
    private int index;
    private String message;

    public ChunkPartMessage setEvent(String event) {
        this.event = event;
        return this;
    }

    public ChunkPartMessage setId(long id) {
        this.id = id;
        return this;
    }

    public ChunkPartMessage setIndex(int index) {
        this.index = index;
        return this;
    }

    public ChunkPartMessage setMessage(String message) {
        this.message = message;
        return this;
    }
}
