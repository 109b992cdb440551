// Stand-in for Firebase App Indexing (not on Maven Central): an action the user took, as built by Action.Builder.
package com.google.firebase.appindexing;

import java.util.HashMap;
import java.util.Map;

public interface Action {

    /** Collects the action's properties; build() freezes them into an Action. */
    class Builder {
        protected final Map<String, String> properties = new HashMap<>();

        public Builder(String actionType) {
            properties.put("@type", actionType);
        }

        public Builder setActionStatus(String actionStatus) {
            properties.put("actionStatus", actionStatus);
            return this;
        }

        public Action build() {
            final Map<String, String> copy = new HashMap<>(properties);
            return new Action() {
                @Override
                public String toString() {
                    return copy.toString();
                }
            };
        }
    }
}
