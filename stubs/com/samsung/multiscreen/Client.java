// Stand-in for Samsung MultiScreen SDK 2.x (not on Maven Central): a client connected to a channel.
package com.samsung.multiscreen;

public class Client {
    private final Channel channel;

    public Client(Channel channel) {
        this.channel = channel;
    }

    public Channel getChannel() { return channel; }
}
