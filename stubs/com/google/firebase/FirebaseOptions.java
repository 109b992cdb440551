// Stand-in for Firebase (com.google.firebase.FirebaseOptions): the settings of a Firebase app.
package com.google.firebase;

public final class FirebaseOptions {

    private final String gcmSenderId;

    public FirebaseOptions(String gcmSenderId) {
        this.gcmSenderId = gcmSenderId;
    }

    /** The sender id push messages come from. */
    public String getGcmSenderId() {
        return gcmSenderId;
    }
}
