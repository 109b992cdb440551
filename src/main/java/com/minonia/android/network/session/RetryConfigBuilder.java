/*
 * Collects retry settings through chainable setters for a RetryConfig. Any value left unset keeps
 * its default: zero connection retries for GET and POST, an HTTP retry limit of zero, a 1000 ms
 * base delay, a 16000 ms maximum delay and no retryable status codes.
 */
package com.minonia.android.network.session;

import java.util.HashSet;
import java.util.Set;

public final class RetryConfigBuilder {
    long retryLimit;
    int retriesForGet;
    int retriesForPost;
    long baseDelay = 1000;
    long maxDelay = 16000;
    int httpRetryLimit;
    Set<Integer> retryStatusCodes = new HashSet<>();

    public RetryConfigBuilder setRetryLimit(long retryLimit) {
        this.retryLimit = retryLimit;
        return this;
    }

    public RetryConfigBuilder setRetriesForGet(int retries) {
        this.retriesForGet = retries;
        return this;
    }

    public RetryConfigBuilder setRetriesForPost(int retries) {
        this.retriesForPost = retries;
        return this;
    }

    public RetryConfigBuilder setMaxDelay(long maxDelay) {
        this.maxDelay = maxDelay;
        return this;
    }

    /**
     * Duplicates collapse in the set, and a call with no arguments leaves it unchanged.
     */
    public RetryConfigBuilder addStatusCodes(int... statusCode) {
        for (int code: statusCode) {
            retryStatusCodes.add(code);
        }
        return this;
    }

    public RetryConfigBuilder setBaseDelay(long baseDelay) {
        this.baseDelay = baseDelay;
        return this;
    }

    public RetryConfigBuilder setHttpRetryLimit(int httpRetryLimit) {
        this.httpRetryLimit = httpRetryLimit;
        return this;
    }
}
