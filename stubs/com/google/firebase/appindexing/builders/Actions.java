// Stand-in for Firebase App Indexing (not on Maven Central): factory of common action builders.
package com.google.firebase.appindexing.builders;

public class Actions {
    public static AssistActionBuilder newAssistAction() {
        return new AssistActionBuilder();
    }
}
