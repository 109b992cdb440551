// Stand-in for Samsung MultiScreen SDK 2.x (not on Maven Central): a message channel to an application on a TV (a localdevice.SmartTv); connecting to a TV that is off reports an error.
package com.samsung.multiscreen;

import android.os.Handler;
import android.os.Looper;

import localdevice.SmartTv;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Channel {
    public interface OnConnectListener { void onConnect(Client client); }

    public interface OnDisconnectListener { void onDisconnect(Client client); }

    public interface OnMessageListener { void onMessage(Message message); }

    protected final String channelId;
    private final SmartTv tv;
    private final String application;
    private final Handler main = new Handler(Looper.getMainLooper());
    private volatile boolean connected;
    private boolean debug;
    private int connectionTimeout;
    private OnConnectListener onConnectListener;
    private OnDisconnectListener onDisconnectListener;
    private final Map<String, List<OnMessageListener>> messageListeners = new HashMap<>();

    /** The phone's end, on which the TV's messages and the loss of the TV arrive (on the main thread, as the SDK calls back). */
    private final SmartTv.Link link = new SmartTv.Link() {
        @Override
        public void message(String event, String data) {
            main.post(() -> deliver(new Message(event, data)));
        }

        @Override
        public void lost() {
            main.post(() -> {
                if (connected) {
                    connected = false;
                    if (onDisconnectListener != null) {
                        onDisconnectListener.onDisconnect(new Client(Channel.this));
                    }
                }
            });
        }
    };

    protected Channel(SmartTv tv, String application, String channelId) {
        this.tv = tv;
        this.application = application;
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

    /** Opens the application's channel on the TV; the TV must be on. */
    public void connect(Map<String, String> attributes, Result<Client> result) {
        main.post(() -> {
            if (!tv.accept(application, channelId, link)) {
                result.onError(new Error(404, "No TV reachable for channel " + channelId));
                return;
            }
            connected = true;
            Client client = new Client(this);
            result.onSuccess(client);
            if (onConnectListener != null) {
                onConnectListener.onConnect(client);
            }
        });
    }

    public void disconnect(boolean stopOnDisconnect, Result<Client> result) {
        boolean wasConnected = connected;
        connected = false;
        tv.leave(link);
        Client client = new Client(this);
        if (wasConnected && onDisconnectListener != null) {
            onDisconnectListener.onDisconnect(client);
        }
        result.onSuccess(client);
    }

    /**
     * Publishing needs a connected channel; on a closed one the message is not sent. "host" is the
     * TV's application; "all" also reaches this end's own listeners.
     */
    public void publish(String event, Object data, String target) {
        if (!connected) {
            return;
        }
        if ("host".equals(target) || "all".equals(target)) {
            tv.receive(event, data == null ? null : data.toString());
        }
        if ("all".equals(target)) {
            deliver(new Message(event, data));
        }
    }

    private void deliver(Message message) {
        List<OnMessageListener> list = messageListeners.get(message.getEvent());
        if (list != null) {
            for (OnMessageListener listener : list) {
                listener.onMessage(message);
            }
        }
    }
}
