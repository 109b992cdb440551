// Stand-in for Localytics (com.localytics.android.InAppCampaign): an in-app message and the event that triggered it.
package com.localytics.android;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * An in-app message, with the name and attributes of the event that triggers it.
 */
public class InAppCampaign {

    private final String eventName;
    private final Map<String, String> eventAttributes;

    public InAppCampaign(String eventName, Map<String, String> eventAttributes) {
        this.eventName = eventName;
        this.eventAttributes = eventAttributes == null ? Collections.<String, String>emptyMap() : new HashMap<>(eventAttributes);
    }

    public String getEventName() {
        return eventName;
    }

    public Map<String, String> getEventAttributes() {
        return eventAttributes;
    }
}
