/*
 * Per-request retry bookkeeping for RetryInterceptorBase: the request actually sent, the latest
 * outcome, and separate connection and HTTP retry counters checked against RetryConfig. Headers
 * whose names contain nrp# act as internal switches. The constructor moves them into nrpOptions
 * and off the outgoing request, and later checks read only that map.
 */
package com.minonia.android.network.session;

import java.util.HashMap;
import java.util.Set;

import com.minonia.android.network.common.Logger;
import com.minonia.android.network.okhttp.OkHttpRequestBuilder;

import okhttp3.Request;
import okhttp3.Response;

class RetryState {

    private final Logger logger;

    private final RetryConfig retryConfig;
    private int connectionRetryCount = 0;
    private int httpRetryCount = 0;

    private HashMap<String, String> nrpOptions = new HashMap<>();

    private Request request;
    /**
     * Holds either the last Response or the last Exception, so setting one clears the other, and
     * the getter for the other type returns null.
     */
    private Object result;

    RetryState(Logger logger, RetryConfig retryConfig, Request request) {
        this.logger = logger;
        this.retryConfig = retryConfig;
        final OkHttpRequestBuilder requestBuilder = new OkHttpRequestBuilder(logger, request);
        Set<String> headerNames = request.headers().names();
        for (String headerName : headerNames) {
            // Matching uses contains, so any header name with nrp# in it, such as
            // nrp#network_recovery from RecoveryBuildService, is moved into the options.
            if (headerName.contains("nrp#")) {
                nrpOptions.put(headerName, request.header(headerName));
                requestBuilder.removeHeader(headerName);
            }
        }
        this.request = requestBuilder.build();
    }

    boolean canRetryConnection() {
        // Evaluated against the current request's method: GET and POST use their configured
        // counts, and any other method may retry once.
        return connectionRetryCount < retryConfig.getRetriesFor(request.method());
    }

    boolean canRetryHttp() {
        return httpRetryCount < retryConfig.getHttpRetryLimit();
    }

    int getConnectionRetryCount() {
        return connectionRetryCount;
    }

    Exception getException() {
        return (result != null && Exception.class.isInstance(result)) ? (Exception)result : null;
    }

    int getHttpRetryCount() {
        return httpRetryCount;
    }

    Request getRequest() {
        return request;
    }

    Response getResponse() {
        return (result != null && Response.class.isInstance(result)) ? (Response)result : null;
    }

    void incrementConnectionRetry() {
        connectionRetryCount++;
    }

    void incrementHttpRetry() {
        httpRetryCount++;
    }

    boolean isRetryableStatus(int code) {
        // Needs both the nrp#http_retry_enabled option and the code's presence in the configured
        // status set.
        return nrpOptions.containsKey("nrp#http_retry_enabled") &&
                retryConfig.getRetryStatusCodes().contains(code);
    }

    boolean hasNetworkRecovery() {
        return nrpOptions.containsKey("nrp#network_recovery");
    }

    void setException(Exception e) {
        this.result = e;
    }

    void setResponse(Response r) {
        this.result = r;
    }

    void disableKeepAlive() {
        // Applies only from the first retry onward, when the nrp#hybrid_keep_alive option was set
        // and the request asks for keep-alive. It then rebuilds the request with a Connection:
        // close header.
        if (nrpOptions.containsKey("nrp#hybrid_keep_alive") &&
                connectionRetryCount > 0 && "keep-alive".equals(request.header("Connection"))) {
            OkHttpRequestBuilder requestBuilder = new OkHttpRequestBuilder(logger, request);
            requestBuilder.addRequestHeader("Connection", "close");
            request = requestBuilder.build();
        }
    }
}
