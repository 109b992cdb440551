package com.minonia.salt;

import java.util.Map;

/**
 * The content a SALT link is built for: its content token, an optional access token and the
 * query parameters to append.
 */
public interface MediaRequest {

    String getAccessToken();

    String getContentToken();

    Map<String, String> getParameters();
}
