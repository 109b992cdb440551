/*
 * Snapshot of the settings gathered in RetryConfigBuilder. RetryInterceptor and RetryState read it
 * to bound connection retries, HTTP retries and backoff delays.
 */
package com.minonia.android.network.session;

import java.util.Set;

public class RetryConfig {

    private final long retryLimit;
    private final int retriesForGet;
    private final int retriesForPost;
    private final long baseDelay;
    private final long maxDelay;
    private final int httpRetryLimit;
    private final Set<Integer> retryStatusCodes;

    public RetryConfig(RetryConfigBuilder configBuilder) {
        retryLimit = configBuilder.retryLimit;
        retriesForGet = configBuilder.retriesForGet;
        retriesForPost = configBuilder.retriesForPost;
        baseDelay = configBuilder.baseDelay;
        maxDelay = configBuilder.maxDelay;
        httpRetryLimit = configBuilder.httpRetryLimit;
        // The status-code set is the builder's own set object, not a copy, so codes added to the
        // builder later also show up here.
        retryStatusCodes = configBuilder.retryStatusCodes;
    }

    public long getRetryLimit() {
        return retryLimit;
    }

    /**
     * Package-private lookup used by RetryState. Method names are matched exactly and
     * case-sensitively, so "get", PUT or DELETE all fall back to a single connection retry.
     */
    int getRetriesFor(final String method) {
         if (method.equals("GET")) {
             return retriesForGet;
         } else if (method.equals("POST")) {
             return retriesForPost;
         }
         return 1;
    }

    public int getRetriesForGet() {
        return retriesForGet;
    }

    public int getRetriesForPost() {
        return retriesForPost;
    }

    public long getMaxDelay() {
        return maxDelay;
    }

    public Set<Integer> getRetryStatusCodes() {
        return retryStatusCodes;
    }

    public long getBaseDelay() {
        return baseDelay;
    }

    public int getHttpRetryLimit() {
        return httpRetryLimit;
    }
}
