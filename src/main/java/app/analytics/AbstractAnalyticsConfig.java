/*
 * Supplies account, device and app-state values to analytics through AccountInfoProvider, reading
 * most of them from the API configuration manager and hashing strings with an optional file
 * hasher.
 */
package app.analytics;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.util.AuthTokenStorage;
import com.bridato.syncdrive.android.model.util.FileHasher;
import com.minonia.android.analytics.AccountInfoProvider;

/**
 * Provides analytics clients with values from the api configuration manager.
 */
public abstract class AbstractAnalyticsConfig implements AccountInfoProvider {
    protected final ApiConfigManager apiConfigManager;

    /**
     * May be null; resolveString checks it on every call.
     */
    private final FileHasher fileHasher;

    public AbstractAnalyticsConfig(final ApiConfigManager apiConfigManager,
                                   final FileHasher fileHasher,
                                   final AuthTokenStorage authTokenStorage) {
        this.apiConfigManager = apiConfigManager;
        this.fileHasher = fileHasher;
    }

    @Override
    public String getAccountId() {
        return apiConfigManager.getConfigString("analytics_api_key");
    }

    @Override
    public String resolveString(final String input) {
        // Without a hasher the input is returned unchanged
        return fileHasher != null ? fileHasher.sha256Hex(input.getBytes()) : input;
    }

    @Override
    public String getDeviceId() {
        return apiConfigManager.getDeviceId();
    }

    /**
     * Returns a foreground or background label rather than a URL, based on the config manager's
     * foreground state.
     */
    @Override
    public String getApiUrl() {
        return apiConfigManager.isAppInForeground() ?
                "Foreground" :
                "Background";
    }

    @Override
    public boolean isLoggedIn() {
        return apiConfigManager.isLoggedIn();
    }

    /**
     * Maps four fixed ids to text; any other id yields null, so callers must handle a missing
     * value.
     */
    @Override
    public String getStringResource(final int resourceId) {
        String value = null;
        if (54 == resourceId) {
            value = "54: Generic SSL Exception";
        } else if (55 == resourceId) {
            value = "55: Signature Mismatch";
        } else if (56 == resourceId) {
            value = "56: Pin Mismatch";
        }else if (15 == resourceId) {
            value = "N/A";
        }
        return value;
    }
}
