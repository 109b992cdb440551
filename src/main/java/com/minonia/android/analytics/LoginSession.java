/*
 * Declares the read side of a session: locale, user name, token, session id, server URL, an extras
 * Bundle and headers, five status flags, and restoring from a saved Bundle.
 */
package com.minonia.android.analytics;

import android.os.Bundle;

import java.util.Map;

public interface LoginSession {
    String getLocale();
    String getUsername();
    String getToken();
    String getSessionId();
    String getServerUrl();
    Bundle getExtras();
    Map<String, String> getHeaders();
    boolean isEnabled();
    boolean isPending();
    boolean isReady();
    boolean isFirstLaunch();
    boolean isSyncing();
    void restore(Bundle savedInstanceState);
}
