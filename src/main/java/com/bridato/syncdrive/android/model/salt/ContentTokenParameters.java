/*
 * A MediaRequest that carries only a content token. It reports both the access token and the
 * parameter map as null, so callers get nothing beyond the token.
 */
package com.bridato.syncdrive.android.model.salt;

import java.util.Map;

import com.minonia.salt.MediaRequest;

public class ContentTokenParameters implements MediaRequest {
    private final String contentToken;

    public ContentTokenParameters(String contentToken) {
        this.contentToken = contentToken;
    }

    @Override
    public String getContentToken() {
        return contentToken;
    }

    @Override
    public String getAccessToken() {
        return null;
    }

    @Override
    public Map<String, String> getParameters() {
        return null;
    }
}
