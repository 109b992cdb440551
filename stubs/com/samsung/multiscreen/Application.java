// Stand-in for Samsung MultiScreen SDK 2.x (not on Maven Central): a TV application reached through its channel.
package com.samsung.multiscreen;

public class Application extends Channel {
    private final String location;

    Application(String location, String channelId) {
        super(channelId);
        this.location = location;
    }

    public String getLocation() { return location; }
}
