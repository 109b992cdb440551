// Stand-in for Samsung MultiScreen SDK 2.x (not on Maven Central): a message channel to a TV; this build reaches no TV, so connecting reports an error.
package com.samsung.multiscreen;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Channel {
    public interface OnConnectListener { void onConnect(Client client); }

    public interface OnDisconnectListener { void onDisconnect(Client client); }

    public interface OnMessageListener { void onMessage(Message message); }

    protected final String channelId;
    private boolean connected;
    private boolean debug;
    private int connectionTimeout;
    private OnConnectListener onConnectListener;
    private OnDisconnectListener onDisconnectListener;
    private final Map<String, List<OnMessageListener>> messageListeners = new HashMap<>();

    protected Channel(String channelId) {
        this.channelId = channelId;
    }

    public boolean isConnected() { return connected; }

    public void setDebug(boolean debug) { this.debug = debug; }

    public void setConnectionTimeout(int timeout) { this.connectionTimeout = timeout; }

    public void setOnConnectListener(OnConnectListener listener) { onConnectListener = listener; }

    public void setOnDisconnectListener(OnDisconnectListener listener) { onDisconnectListener = listener; }

    public void addOnMessageListener(String event, OnMessageListener listener) {
        List<OnMessageListener> list = messageListeners.get(event);
        if (list == null) {
            list = new ArrayList<>();
            messageListeners.put(event, list);
        }
        list.add(listener);
    }

    public void connect(Map<String, String> attributes, Result<Client> result) {
        result.onError(new Error(404, "No TV reachable for channel " + channelId));
    }

    public void disconnect(boolean stopOnDisconnect, Result<Client> result) {
        boolean wasConnected = connected;
        connected = false;
        Client client = new Client(this);
        if (wasConnected && onDisconnectListener != null) {
            onDisconnectListener.onDisconnect(client);
        }
        result.onSuccess(client);
    }

    /** Publishing needs a connected channel; on a closed one the message is not sent. */
    public void publish(String event, Object data, String target) {
        if (!connected) {
            return;
        }
        List<OnMessageListener> list = messageListeners.get(event);
        if (list != null && "all".equals(target)) {
            for (OnMessageListener listener : list) {
                listener.onMessage(new Message(event, data));
            }
        }
    }
}
