/*
 * Analytics config whose account id falls back to the API config's default analytics key and whose
 * session token is a fixed literal.
 */
package com.minonia.android.analytics.service.localytics;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.util.AuthTokenStorage;
import com.bridato.syncdrive.android.model.util.FileHasher;

import app.analytics.AbstractAnalyticsConfig;

public class LocalyticsConfig extends AbstractAnalyticsConfig {

    public LocalyticsConfig(ApiConfigManager ac, FileHasher fileHasher,
                            AuthTokenStorage authTokenStorage) {
        super(ac, fileHasher, authTokenStorage);
    }

    @Override
    public String getAccountId() {
        // An empty id from the parent switches to apiConfigManager.getDefaultAnalyticsKey(); any
        // non-empty value is returned as is.
        final String launchKeyFromSC = super.getAccountId();
        return launchKeyFromSC.isEmpty() ? this.apiConfigManager.getDefaultAnalyticsKey() : launchKeyFromSC;
    }

    @Override
    public String getSessionToken() {
        // Returns the same literal on every call, ignoring the injected configuration.
        return "YOUR_LOCALYTICS_APP_KEY";
    }
}
