// Stand-in for Firebase Cloud Messaging (com.google.firebase.messaging.FirebaseMessagingService): the service base the app extends, with the two callbacks it overrides.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * A started service that receives push messages and token changes. Messages arrive through
 * {@link #onMessageReceived} and new registration tokens through {@link #onNewToken}; the base
 * implementations ignore them, as the library's do.
 */
public abstract class FirebaseMessagingService extends Service {

    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    public void onNewToken(String token) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
