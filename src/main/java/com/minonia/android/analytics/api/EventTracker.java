package com.minonia.android.analytics.api;

import java.util.Map;

/**
 * Tracks screens and events, each named by a string resource id. The tag and log forms are the
 * names some screens use for the same two calls.
 */
public interface EventTracker {
    void trackEvent(int eventId, Map<String, String> params);

    void trackScreen(int screenId);

    /**
     * A null value leaves the current opt-out setting as it is.
     */
    void setPrivacyOptedOut(Boolean optedOut);

    void updateAttribute(String name, long value, String operation);

    default void tagEvent(int eventId, Map<String, String> params) {
        trackEvent(eventId, params);
    }

    default void logEvent(int eventId, Map<String, String> params) {
        trackEvent(eventId, params);
    }

    default void tagScreen(int screenId) {
        trackScreen(screenId);
    }

    default void logScreen(int screenId) {
        trackScreen(screenId);
    }
}
