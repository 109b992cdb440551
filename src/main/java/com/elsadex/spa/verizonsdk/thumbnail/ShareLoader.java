/*
 * Fetches a share through a CloudConnection and passes its item map to every registered
 * ContentMapCallback. The constructor blocks on a static semaphore, so only one ShareLoader in the
 * process waits for a share at a time. It then registers itself as a cloud listener. onShare
 * stores the items, unregisters, releases the permit and notifies the listeners.
 */
package com.elsadex.spa.verizonsdk.thumbnail;

import android.util.Log;

import app.cloud.CloudConnection;
import app.cloud.Share;
import app.cloud.ShareItem;

import com.elsadex.spa.verizonsdk.callbacks.ContentMapCallback;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.Map;
import java.util.concurrent.Semaphore;

public class ShareLoader extends CallbackAdapter {

    // Only one share request at a time; released once the share has arrived.
    private static Semaphore shareLock = new Semaphore(1);
    private LinkedList<ContentMapCallback> listeners;
    private CloudConnection service;
    private Map<String, ShareItem> shares;

    public ShareLoader(CloudConnection service) {
        this.service = service;
        listeners = new LinkedList<ContentMapCallback>();
        try {
            // If interrupted, the stack trace is printed and construction goes on to register the
            // listener.
            shareLock.acquire();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        this.service.addListener(this);
    }

    private void notifyListeners() {
        for (ContentMapCallback listener : listeners) {
            listener.onContentMapped(shares);
        }
    }

    @Override
    public synchronized void onShare(Share s) {
        // A null share takes the same path except that shares is left unchanged, so listeners get
        // null on a fresh instance.
        if (s !=  null) {
            shares = s.getItems();
            service.removeListener(this);
            shareLock.release();
            notifyListeners();
        } else {
            Log.e("photokit.photoservice", "Share is NULL when getting a share.");
            service.removeListener(this);
            shareLock.release();
            notifyListeners();
        }
    }

    public void addListener(ContentMapCallback callback) {
        listeners.add(callback);
    }

    public void requestThumbnails(ArrayList<String> tokens) {
        // Only forwards the tokens; this class keeps no record of the request.
        service.requestSharedMedia(tokens);
    }
}
