/*
 * Binds to the service when constructed and talks to it through Messengers. Each request is sent
 * with a what code and a Bundle, and carries replyTo so the service's answers reach the replies
 * handler. Requests made before onServiceConnected wait in pending and go out in order once the
 * binder arrives; after a disconnect, new requests wait there again. Replies run on the main
 * thread and go to every registered listener, dispatched by the same code the request used: 2000
 * for shares and 4000 for thumbnails.
 */
package com.elsadex.spa.verizonsdk;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.util.Log;

import app.cloud.CloudCallback;
import app.cloud.CloudConnection;
import app.cloud.Share;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The connection to the app's CloudInterfaceService: requests go to the bound service as messages
 * (held until it is connected); its answers come back on the main thread to the listeners.
 */
public class CloudServiceConnection implements CloudConnection, ServiceConnection {
    private static final String SERVICE = "com.bridato.syncdrive.android.model.sdk.CloudInterfaceService";

    /**
     * Copy-on-write, so a listener can add or remove listeners while a reply is being dispatched
     * without disturbing the loop.
     */
    private final List<CloudCallback> listeners = new CopyOnWriteArrayList<>();

    private final List<Message> pending = new ArrayList<>();

    private final Messenger replies = new Messenger(new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            Bundle data = msg.getData();
            // Setting the class loader lets the Bundle unmarshal the Share parcelable; reply codes
            // other than 2000 and 4000 are ignored.
            data.setClassLoader(Share.class.getClassLoader());
            for (CloudCallback listener : listeners) {
                if (msg.what == 2000) {
                    listener.onShare((Share) data.getParcelable("share"));
                } else if (msg.what == 4000) {
                    listener.onThumbnail(data.getString("thumbnail_token_key"), data.getString("thumbnail_uri_key"));
                }
            }
        }
    });

    private Messenger service;

    public CloudServiceConnection(Context context) {
        // BIND_AUTO_CREATE starts the service if it is not running; the intent names a class
        // inside the calling app's own package.
        context.bindService(new Intent().setClassName(context, SERVICE), this, Context.BIND_AUTO_CREATE);
    }

    @Override
    public void addListener(CloudCallback listener) {
        listeners.add(listener);
    }

    @Override
    public void removeListener(CloudCallback listener) {
        listeners.remove(listener);
    }

    @Override
    public void requestThumbnail(String contentToken, String checksum, boolean includeChecksum) {
        Bundle data = new Bundle();
        data.putString("thumbnail_token_key", contentToken);
        // With includeChecksum false the checksum key is still present, but it holds null.
        data.putString("thumbnail_checksum_key", includeChecksum ? checksum : null);
        send(4000, data);
    }

    @Override
    public void requestSharedMedia(List<String> contentTokens) {
        Bundle data = new Bundle();
        // Copied into an ArrayList because putStringArrayList accepts only that type.
        data.putStringArrayList("selected_media_content_tokens", new ArrayList<>(contentTokens));
        send(2000, data);
    }

    private synchronized void send(int what, Bundle data) {
        Message msg = Message.obtain(null, what);
        msg.setData(data);
        msg.replyTo = replies;
        // Checked under the same lock that onServiceConnected and onServiceDisconnected hold while
        // they set service.
        if (service == null) {
            pending.add(msg);
            return;
        }
        try {
            service.send(msg);
        } catch (RemoteException e) {
            Log.e("photokit.photoservice", "request " + what + " not sent", e);
        }
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        synchronized (this) {
            service = new Messenger(binder);
        }
        for (Message msg : pending) {
            // service is now set, so each queued message is rebuilt as a fresh Message and sent
            // directly, in the order it was queued.
            send(msg.what, msg.getData());
        }
        pending.clear();
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        synchronized (this) {
            service = null;
        }
    }
}
