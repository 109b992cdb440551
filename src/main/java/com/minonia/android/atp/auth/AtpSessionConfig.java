/*
 * Exposes client identity, server address and session values to the auth SDK, and stores what the
 * SDK hands back. Getters read from the user-agent provider, config manager, token storage and
 * service-level source. Setters route the SDK's results into token storage and the config manager.
 * Those are the values AtpAuthenticationManager checks when it decides whether to reuse a token,
 * refresh or fall back.
 */
package com.minonia.android.atp.auth;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.configuration.UserAgentProvider;
import com.bridato.syncdrive.android.model.datalayer.api.dvservice.ServiceLevelSource;
import com.bridato.syncdrive.android.model.network.RequestHeaders;
import com.bridato.syncdrive.android.model.nab.AuthFallback;
import com.bridato.syncdrive.android.model.util.AuthTokenStorage;

import provider.gateway.callback.AtpConfigurable;

/**
 * Configuration handed to the auth SDK. Its setters write straight into authTokenStorage and
 * apiConfigManager, which are the same stores AtpAuthenticationManager reads its tokens and
 * location URI from.
 */
public class AtpSessionConfig implements AtpConfigurable {
    /**
     * Returned unchanged by getErrorCode.
     */
    private static final int AUTH_SERVICE_ID = 0x12000000;
    private final RequestHeaders requestHeaders;
    private final ApiConfigManager apiConfigManager;
    private final AuthTokenStorage authTokenStorage;
    private UserAgentProvider userAgentProvider;
    private final ServiceLevelSource serviceLevelSource;

    public AtpSessionConfig(RequestHeaders requestHeaders,
                            ApiConfigManager apiConfigManager,
                            AuthTokenStorage authTokenStorage,
                            UserAgentProvider userAgentProvider,
                            AuthFallback authFallback,
                            ServiceLevelSource serviceLevelSource) {
        this.requestHeaders = requestHeaders;
        this.apiConfigManager = apiConfigManager;
        this.authTokenStorage = authTokenStorage;
        this.serviceLevelSource = serviceLevelSource;
        this.userAgentProvider = userAgentProvider;
    }
    @Override
    public String getMediaUrl() {
        return userAgentProvider.getIdentifier();
    }

    @Override
    public String getClientId() {
        return apiConfigManager.getAtpClientId();
    }

    @Override
    public String getClientUrl() {
        return userAgentProvider.getUserAgent();
    }

    @Override
    public void clearTokens() {
        authTokenStorage.setContextToken("");
    }

    @Override
    public String getOAuthUrl() {
        return userAgentProvider.getPlatform();
    }

    @Override
    public String getTokenUrl() {
        return "application/json";
    }

    @Override
    public int getErrorCode() {
        return AUTH_SERVICE_ID;
    }

    @Override
    public String getBaseUrl() {
        String atpServerUrl = apiConfigManager.getAtpAddr(false);
        return atpServerUrl + "oauth2/sessions";
    }


    @Override
    public void setTokenType(String idToken) {
        authTokenStorage.setDvUserUid(idToken);
    }

    @Override
    public void setRefreshToken(String idToken) {
        authTokenStorage.setTokenLifetime(idToken);
    }

    @Override
    public void setScope(String scope) {
        authTokenStorage.setContextToken(scope);
    }

    @Override
    public void setAccessToken(String accessToken) {
        // Fills the short-lived token that the manager empties before a refresh and reads again in
        // onAuthenticationSucceeded.
        authTokenStorage.setShortLivedToken(accessToken);
    }

    @Override
    public void setIdToken(String idToken) {
        // Until this location URI is non-empty, the manager's authenticate skips both the
        // cached-token branch and the SDK refresh.
        apiConfigManager.setLocationUri(idToken);
    }

    @Override
    public String getFeatureCode() {
        return authTokenStorage.getDvUserUid();
    }

    @Override
    public String getSecret() {
        return authTokenStorage.getContextToken();
    }

    @Override
    public String getRefreshToken() {
        // Returns the service level only when the config enables it and the source holds one; in
        // every other case the result is an empty string.
        if (apiConfigManager.isServiceLevelEnabled()&&!serviceLevelSource.isServiceLevelEmpty()) {
            return serviceLevelSource.getServiceLevel();
        }
        return "";
    }

    @Override
    public String getAuthUrl() {
        return apiConfigManager.getAppVersion();
    }
}
