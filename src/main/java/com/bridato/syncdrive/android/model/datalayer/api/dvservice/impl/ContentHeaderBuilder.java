/*
 * Builds the base URL and authorization headers for content-link requests. buildBaseUrl joins
 * ApiConfigManager segments around the caller's contentLinkPath. buildHeaders starts from an empty
 * map and lets the injected RequestHeaders add its auth headers with the flag true, whereas
 * DvUrlBuilder's header builders pass false.
 */
package com.bridato.syncdrive.android.model.datalayer.api.dvservice.impl;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.network.RequestHeaders;

import java.util.HashMap;
import java.util.Map;

public class ContentHeaderBuilder {

    private RequestHeaders requestHeaders;
    public ContentHeaderBuilder(RequestHeaders requestHeaders) {
        this.requestHeaders = requestHeaders;
    }

    public String buildBaseUrl( ApiConfigManager apiConfigManager, String contentLinkPath) {
        // Drops the last character of getRepositoryPathSegment(), so getRepositoryPathSegment() must be non-empty or substring throws. No
        // repository name follows.
        return apiConfigManager.getDvBaseUrl() + apiConfigManager.getUserPathSegment() +
                contentLinkPath + apiConfigManager.getRepositoryPathSegment().substring(0, apiConfigManager.getRepositoryPathSegment().length() - 1);
    }

    public Map<String, String> buildHeaders() {
        // A new map is built on every call, so callers can add entries without affecting later
        // requests.
        Map<String, String> headers = new HashMap<>();
        requestHeaders.addAuthHeaders(headers, true, requestHeaders.buildAuthorization());
        return headers;
    }
}
