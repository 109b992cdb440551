/*
 * Template for a retrying OkHttp interceptor. intercept calls beforeAttempt, one chain.proceed,
 * handleResult and shouldRetry in that order, and repeats while shouldRetry returns true.
 * Subclasses keep their decisions in the RetryState made for each intercepted request, and throw
 * IOException to stop.
 */
package com.minonia.android.network.session;

import java.io.IOException;
import java.io.InterruptedIOException;

import com.minonia.android.network.common.Logger;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public abstract class RetryInterceptorBase implements Interceptor {

    final Logger logger;
    final RetryConfig config;
    final NetworkSession session;

    public RetryInterceptorBase(Logger logger, NetworkSession session, RetryConfig config) {
        this.logger = logger;
        this.session = session;
        this.config = config;
    }

    protected abstract void beforeAttempt(RetryState retryState) throws IOException;

    protected abstract void handleResult(RetryState retryState) throws IOException;

    @Override
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        logger.debug("RetryInterceptor", "RetryInterceptor Called with %s", chain.request().url().toString());

        final Request req = chain.request();

        // A new state per call means retry counters and nrp# options never carry over between
        // requests.
        final RetryState retryState = new RetryState(logger, config, req);

        boolean retry;
        do {
            beforeAttempt(retryState);

            try {
                // Sends the state's request, which has its nrp# headers stripped and may have been
                // rebuilt by beforeAttempt.
                retryState.setResponse(chain.proceed(retryState.getRequest()));
            } catch (Exception e) {
                // A canceled call is recorded as an InterruptedIOException, so subclasses can tell
                // cancellation apart from other failures.
                if (chain.call() != null && chain.call().isCanceled()) {
                    retryState.setException(new InterruptedIOException("Canceled"));
                } else {
                    retryState.setException(e);
                }
            }

            handleResult(retryState);

            retry = shouldRetry(retryState);
        } while (retry);

        return retryState.getResponse();
    }

    protected abstract boolean shouldRetry(RetryState retryState) throws IOException;
}
