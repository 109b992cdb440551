package com.minonia.android.analytics;

import java.util.Map;

/**
 * Logging, event, timing and user-property calls; buildParams returns a map in the form
 * trackEventWithParams accepts.
 */
public interface EventTracker2 {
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

}
