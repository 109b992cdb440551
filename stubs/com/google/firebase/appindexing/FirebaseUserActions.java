// Stand-in for Firebase App Indexing (not on Maven Central): keeps the ended actions instead of sending them.
package com.google.firebase.appindexing;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FirebaseUserActions {
    private static FirebaseUserActions instance;
    private final List<Action> ended = Collections.synchronizedList(new ArrayList<Action>());

    public static synchronized FirebaseUserActions getInstance() {
        if (instance == null) {
            instance = new FirebaseUserActions();
        }
        return instance;
    }

    /** Logs that the user has finished the action. */
    public void end(Action action) {
        ended.add(action);
    }
}
