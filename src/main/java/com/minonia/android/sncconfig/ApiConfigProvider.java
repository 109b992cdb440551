/*
 * Adapts an ApiConfigManager to two token interfaces: both getters delegate straight to the
 * manager on every call and store no token values themselves.
 */
package com.minonia.android.sncconfig;

import app.auth.TokenProvider;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;

public class ApiConfigProvider implements TokenProvider, com.minonia.android.familyshare.sdk.AccessTokenProvider {

    private final ApiConfigManager apiConfigManager;

    public ApiConfigProvider(ApiConfigManager apiConfigManager) {
        this.apiConfigManager = apiConfigManager;
    }

    @Override
    public String getAccessToken() {
        return apiConfigManager.getAccessToken();
    }

    @Override
    public String getRefreshToken() {
        return apiConfigManager.getRefreshToken();
    }
}
