// Stand-in for Firebase (com.google.firebase.FirebaseOptions): the settings of a Firebase app, read from the app's string resources as the library reads them.
package com.google.firebase;

import android.content.Context;
import android.content.res.Resources;

public final class FirebaseOptions {

    private final String applicationId;
    private final String gcmSenderId;

    public FirebaseOptions(String applicationId, String gcmSenderId) {
        this.applicationId = applicationId;
        this.gcmSenderId = gcmSenderId;
    }

    /** Options from the resources google_app_id and gcm_defaultSenderId; null without an app id. */
    public static FirebaseOptions fromResource(Context context) {
        String applicationId = string(context, "google_app_id");
        if (applicationId == null || applicationId.isEmpty()) {
            return null;
        }
        return new FirebaseOptions(applicationId, string(context, "gcm_defaultSenderId"));
    }

    private static String string(Context context, String name) {
        Resources resources = context.getResources();
        int id = resources.getIdentifier(name, "string", context.getPackageName());
        return id == 0 ? null : resources.getString(id);
    }

    public String getApplicationId() {
        return applicationId;
    }

    /** The sender id push messages come from. */
    public String getGcmSenderId() {
        return gcmSenderId;
    }
}
