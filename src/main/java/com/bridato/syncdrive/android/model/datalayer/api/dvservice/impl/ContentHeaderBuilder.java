package com.bridato.syncdrive.android.model.datalayer.api.dvservice.impl;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.network.RequestHeaders;

import java.util.HashMap;
import java.util.Map;

public class ContentHeaderBuilder {

    private RequestHeaders networkClient;
    public ContentHeaderBuilder(RequestHeaders networkClient) {
        this.networkClient = networkClient;
    }

    public String buildBaseUrl( ApiConfigManager apiConfigManager, String contentLinkPath) {
        // Drops the last character of T2(), so T2() must be non-empty or substring throws. No
        // repository name follows.
        return apiConfigManager.e0() + apiConfigManager.W2() +
                contentLinkPath + apiConfigManager.T2().substring(0, apiConfigManager.T2().length() - 1);
    }

    public Map<String, String> buildHeaders() {
        Map<String, String> headers = new HashMap<>();
        // Passes true as the second argument, while DvUrlBuilder's header builders pass false.
        networkClient.addAuthHeaders(headers, true, networkClient.buildAuthorization());
        return headers;
    }
}
