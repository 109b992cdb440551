// Stand-in for Firebase Instance ID (com.google.firebase.iid.FirebaseInstanceId): the instance id and push token of the default Firebase app, made once for this installation and kept in its preferences.
package com.google.firebase.iid;

import android.content.SharedPreferences;
import android.util.Base64;

import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;

import java.security.SecureRandom;

public class FirebaseInstanceId {

    private final FirebaseApp app;

    private FirebaseInstanceId(FirebaseApp app) {
        this.app = app;
    }

    /** The instance id of the default app; fails like FirebaseApp.getInstance() when there is none. */
    public static FirebaseInstanceId getInstance() {
        return new FirebaseInstanceId(FirebaseApp.getInstance());
    }

    /** The id and token of this installation, made on first use. */
    public Task<InstanceIdResult> getInstanceId() {
        SharedPreferences prefs = app.getApplicationContext()
                .getSharedPreferences("com.google.android.gms.appid", 0);
        String id = prefs.getString("|S||P|", null);
        String token = prefs.getString("|T|" + app.getOptions().getGcmSenderId() + "|*", null);
        if (id == null || token == null) {
            id = random(16);
            token = id + ":" + random(105);
            prefs.edit().putString("|S||P|", id)
                    .putString("|T|" + app.getOptions().getGcmSenderId() + "|*", token).apply();
        }
        final String instanceId = id;
        final String instanceToken = token;
        return new Task<InstanceIdResult>(new InstanceIdResult() {
            @Override
            public String getId() {
                return instanceId;
            }

            @Override
            public String getToken() {
                return instanceToken;
            }
        }, null);
    }

    private static String random(int bytes) {
        byte[] b = new byte[bytes];
        new SecureRandom().nextBytes(b);
        return Base64.encodeToString(b, Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
    }
}
