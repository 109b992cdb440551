// Stand-in for Firebase App Indexing (not on Maven Central): reports completion of an Assistant-triggered action.
package com.google.firebase.appindexing.builders;

import com.google.firebase.appindexing.Action;

public final class AssistActionBuilder extends Action.Builder {

    public AssistActionBuilder() {
        super("AssistAction");
    }

    public AssistActionBuilder setActionToken(String actionToken) {
        properties.put("actionToken", actionToken);
        return this;
    }
}
