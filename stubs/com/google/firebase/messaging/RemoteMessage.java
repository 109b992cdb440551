// Stand-in for Firebase Cloud Messaging (com.google.firebase.messaging.RemoteMessage): a received push message and its data payload.
package com.google.firebase.messaging;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * A push message: the key/value pairs of its data payload.
 */
public final class RemoteMessage {

    private final Map<String, String> data;

    public RemoteMessage(Map<String, String> data) {
        this.data = data == null ? Collections.<String, String>emptyMap() : new HashMap<>(data);
    }

    /** A message whose data are the string values of the bundle. */
    public RemoteMessage(android.os.Bundle bundle) {
        this.data = new HashMap<>();
        if (bundle != null) {
            for (String key : bundle.keySet()) {
                Object value = bundle.get(key);
                if (value instanceof String) {
                    data.put(key, (String) value);
                }
            }
        }
    }

    public Map<String, String> getData() {
        return data;
    }

    /** The message as an Intent whose string extras are the data payload. */
    public android.content.Intent toIntent() {
        android.content.Intent intent = new android.content.Intent();
        for (Map.Entry<String, String> entry : data.entrySet()) {
            intent.putExtra(entry.getKey(), entry.getValue());
        }
        return intent;
    }
}
