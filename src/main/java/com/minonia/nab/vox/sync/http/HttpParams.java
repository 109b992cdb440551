/*
 * Holds connection settings read by AbstractHttpSync: retry count, extra headers, user agent, gzip
 * and redirect flags, buffer sizes and timeouts, each with a fixed default.
 */
package com.minonia.nab.vox.sync.http;

import com.minonia.android.logging.Logger;

import java.util.HashMap;
import java.util.Map;

/**
 * A class that handles the 
 * HTTP parameters. We set all parameters to defaults here 
 */
public class HttpParams {
    /**
     * followRedirects, retryOnFailure and gzipEnabled have no setter here, so they stay false in
     * an instance of this class.
     */
    private boolean followRedirects = false;
    private boolean retryOnFailure = false;
    /**
     * At 0, sendRequest rethrows on the first failure, since retry becomes 1, which exceeds 0.
     */
    private int retryCount = 0;
    /**
     * setHeaders may replace this map with null; buildHeaders checks for that.
     */
    private Map<String, String> headers = new HashMap<String, String>();
    private int sendBufferSize = -1;
    private int receiveBufferSize = -1;
    private int maxRedirects = -1;
    private int chunkSize = 0;
    /**
     * Empty, not null, so buildHeaders sends an empty user-agent header by default.
     */
    private String userAgent = "";
    private int connectTimeout = 30 * 1000;
    private int readTimeout = 30 * 1000;
    private boolean gzipEnabled = false;

    /**
     * The logger argument is not stored.
     */
    public HttpParams(Logger log) {
    }

    public boolean isFollowRedirects() {
        return followRedirects;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public int getConnectTimeout() {
        return connectTimeout;
    }

    public int getReadTimeout() {
        return readTimeout;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public int getSendBufferSize() {
        return sendBufferSize;
    }

    public int getMaxRedirects() {
        return maxRedirects;
    }

    public int getReceiveBufferSize() {
        return receiveBufferSize;
    }

    public int getChunkSize() {
        return chunkSize;
    }

    public String getUserAgent() {
        return userAgent;
    }

    public boolean isRetryOnFailure() {
        return retryOnFailure;
    }

    public boolean isGzipEnabled() {
        return gzipEnabled;
    }

    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    /**
     * Keeps the caller's map itself, so later changes to that map show up in buildHeaders.
     */
    public void setHeaders(Map<String, String> headers) {
        this.headers = headers;
    }

    public void setSendBufferSize(int sendBufferSize) {
        this.sendBufferSize = sendBufferSize;
    }

    public void setReceiveBufferSize(int receiveBufferSize) {
        this.receiveBufferSize = receiveBufferSize;
    }

    public void setChunkSize(int chunkSize) {

        this.chunkSize = chunkSize;
    }

    public void setUserAgent(String userAgent) {
        this.userAgent = userAgent;
    }

}
