// Stand-in for Firebase (com.google.firebase.FirebaseApp): the default app of this process, set up from the app's Firebase settings (res/values/firebase_settings.xml) as the library's init provider does at start.
package com.google.firebase;

import android.app.ActivityThread;
import android.content.Context;

public class FirebaseApp {

    private static FirebaseApp defaultApp;

    private final Context applicationContext;
    private final FirebaseOptions options;

    private FirebaseApp(Context applicationContext, FirebaseOptions options) {
        this.applicationContext = applicationContext;
        this.options = options;
    }

    /**
     * Sets up the default app from the app's resources; returns null, leaving no default app, when
     * the resources hold no Firebase app id.
     */
    public static synchronized FirebaseApp initializeApp(Context context) {
        if (defaultApp == null) {
            FirebaseOptions options = FirebaseOptions.fromResource(context);
            if (options == null) {
                return null;
            }
            defaultApp = new FirebaseApp(context.getApplicationContext(), options);
        }
        return defaultApp;
    }

    /** The default app of this process's application; fails when its settings hold none. */
    public static synchronized FirebaseApp getInstance() {
        Context application = ActivityThread.currentApplication();
        if (defaultApp != null && defaultApp.applicationContext != application) {
            defaultApp = null;
        }
        if (defaultApp == null && application != null) {
            initializeApp(application);
        }
        if (defaultApp == null) {
            throw new IllegalStateException("Default FirebaseApp is not initialized in this process");
        }
        return defaultApp;
    }

    public Context getApplicationContext() {
        return applicationContext;
    }

    public FirebaseOptions getOptions() {
        return options;
    }
}
