/*
 * Builds the URL and headers for pending-upload requests. buildUploadUrl combines segments from
 * the ApiConfigManager given at construction with the caller's endpoint. buildUploadHeaders adds
 * the RequestHeaders authorization with the flag true, as ContentHeaderBuilder does, and then an
 * optional pending byte count.
 */
package com.bridato.syncdrive.android.model.datalayer.api.dvservice.impl;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.network.RequestHeaders;
import com.minonia.android.atp.auth.AtpAuthService;

import java.util.HashMap;
import java.util.Map;

public class PendingUploadRequestBuilder {

    private final ApiConfigManager apiConfig;

    RequestHeaders requestHeaders;

    public PendingUploadRequestBuilder(ApiConfigManager apiConfig, AtpAuthService authService, RequestHeaders requestHeaders) {
        this.apiConfig = apiConfig;
        this.requestHeaders = requestHeaders ;
    }

    public String buildUploadUrl(String endPoint) {
        // Result is getDvBaseUrl() + getUserPathSegment() + endPoint + getPendingUploadSuffix(), with no repository segment.
        return new StringBuilder(apiConfig.getDvBaseUrl()).append(apiConfig.getUserPathSegment()).
                append(endPoint).append(apiConfig.getPendingUploadSuffix()).toString();
    }


    public Map<String, String> buildUploadHeaders(Long pendingBytes) {
        Map<String, String> headers = new HashMap<>();
        requestHeaders.addAuthHeaders(headers, true,requestHeaders.buildAuthorization());
        // A null pendingBytes leaves out the x-pending-upload-bytes header; for example, 2048L
        // adds it with the value "2048".
        if (pendingBytes != null) {
            headers.put("x-pending-upload-bytes", String.valueOf(pendingBytes));
        }
        return headers;
    }
}
