// Stand-in for Firebase Instance ID (com.google.firebase.iid.FirebaseInstanceId): the instance id of the default Firebase app.
package com.google.firebase.iid;

import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;

public class FirebaseInstanceId {

    private final FirebaseApp app;

    private FirebaseInstanceId(FirebaseApp app) {
        this.app = app;
    }

    /** The instance id of the default app; fails like FirebaseApp.getInstance() when there is none. */
    public static FirebaseInstanceId getInstance() {
        return new FirebaseInstanceId(FirebaseApp.getInstance());
    }

    /** No push token can be issued without Google services, so the task fails. */
    public Task<InstanceIdResult> getInstanceId() {
        return new Task<>(null, new IllegalStateException("No push token without Google services for " + app));
    }
}
