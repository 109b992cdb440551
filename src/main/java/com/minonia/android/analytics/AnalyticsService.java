package com.minonia.android.analytics;

import java.util.Map;

/**
 * Logging, event, timing and user-property calls; buildParams returns a map in the form
 * trackEventWithParams accepts.
 */
public interface AnalyticsService {
    void logMessage(int logType, String message);
    void logEvent(int eventType, String label, String extra);
    void trackEventWithParams(int eventId, Map<String, String> params);
    void logTiming(String namespace, long timeFeature, String label);
    void flush();

    void setUserProperty(String key, String value);
    Map<String, String> buildParams(String resource, String sub, int current);
    String getLocalAuthenticationToken();
    void setScreenName(String fragment);
    void setLevel(int id);

    /** The name most callers use for trackEventWithParams. */
    default void trackEvent(int eventId, Map<String, String> params) {
        trackEventWithParams(eventId, params);
    }

    /** Same as trackEvent; the settings screens log their clicks under this name. */
    default void logEvent(int eventId, Map<String, String> params) {
        trackEventWithParams(eventId, params);
    }

    /** Tags the screen named by the string resource; the name most callers use for setLevel. */
    default void trackScreen(int screenId) {
        setLevel(screenId);
    }

    /** Tags a custom dimension, sent only when value changed for key; the name for logEvent(int, String, String). */
    default void setCustomDimension(int dimensionId, String key, String value) {
        logEvent(dimensionId, key, value);
    }

    /** The attributes of an error dialog event; the name the error screens use for buildParams. */
    default Map<String, String> buildErrorAttributes(String title, String message, int errorCode) {
        return buildParams(title, message, errorCode);
    }

}
