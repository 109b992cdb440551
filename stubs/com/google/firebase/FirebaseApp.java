// Stand-in for Firebase (com.google.firebase.FirebaseApp): without Google services configuration no default app exists, so getInstance() fails as Firebase does then.
package com.google.firebase;

public class FirebaseApp {

    private final FirebaseOptions options;

    private FirebaseApp(FirebaseOptions options) {
        this.options = options;
    }

    /** The default app; this build carries no Firebase configuration, so there is none. */
    public static FirebaseApp getInstance() {
        throw new IllegalStateException("Default FirebaseApp is not initialized in this process");
    }

    public FirebaseOptions getOptions() {
        return options;
    }
}
