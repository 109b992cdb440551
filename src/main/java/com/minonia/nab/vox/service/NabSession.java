package com.minonia.nab.vox.service;

import java.util.Map;

/**
 * Values read per request for NAB API calls; setters let callers report sync state and the server
 * URL.
 */
public interface NabSession {

    // get userId
    public String getUserId();

    // get access token
    public String getAccessToken();

    // get session token
    public String getSessionToken();

    // set sync state
    public void setSyncState(final int errorCode);

    // get additional parameters
    public Map<String,String> getParameters();

    // get additional HTTP headers
    public Map<String,String> getHeaders();

    // set server url
    public void setServerUrl(final String serverUrl);

}
