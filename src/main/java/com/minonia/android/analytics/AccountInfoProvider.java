/*
 * Declares string getters for account, device, API URL and session token, two string lookups, and
 * a login check.
 */
package com.minonia.android.analytics;

public interface AccountInfoProvider {
    String getAccountId();
    String resolveString(String screenName);
    String getDeviceId();
    String getApiUrl();
    String getStringResource(int stringResourceId);
    String getSessionToken();
    boolean isLoggedIn();
}
