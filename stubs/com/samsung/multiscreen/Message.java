// Stand-in for Samsung MultiScreen SDK 2.x (not on Maven Central): an event name with its data.
package com.samsung.multiscreen;

public class Message {
    private final String event;
    private final Object data;

    public Message(String event, Object data) {
        this.event = event;
        this.data = data;
    }

    public String getEvent() { return event; }

    public Object getData() { return data; }
}
