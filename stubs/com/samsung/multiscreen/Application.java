// Stand-in for Samsung MultiScreen SDK 2.x (not on Maven Central): a TV application reached through its channel.
package com.samsung.multiscreen;

import localdevice.SmartTv;

public class Application extends Channel {
    private final String location;

    Application(SmartTv tv, String location, String channelId) {
        super(tv, location, channelId);
        this.location = location;
    }

    public String getLocation() { return location; }
}
