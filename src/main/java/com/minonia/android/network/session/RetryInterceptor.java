/*
 * Retry policy for OkHttp requests, built on RetryInterceptorBase's attempt loop. Before each
 * attempt it rejects the call when the session reports no network or has pin-blocked domains.
 * After each attempt it turns SSL and cancellation failures into IOExceptions, then chooses
 * between a connection retry (no response) and an HTTP retry (retryable status). Counters live in
 * the per-request RetryState and limits come from RetryConfig, while NetworkSession both gates
 * attempts and records blocked domains. Every wait is a blocking Thread.sleep on the calling
 * thread.
 */
package com.minonia.android.network.session;

import com.minonia.android.network.exceptions.NetworkException;
import com.minonia.android.network.exceptions.OperationException;
import com.minonia.android.contacts.settings.StringUtils;
import com.minonia.android.network.common.Logger;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.Random;

import javax.net.ssl.SSLHandshakeException;
import javax.net.ssl.SSLPeerUnverifiedException;

import okhttp3.Response;

public class RetryInterceptor extends RetryInterceptorBase {

    /**
     * Supplies 0 to 1000 ms of jitter added to each computed backoff delay.
     */
    private final Random random = new Random();

    public RetryInterceptor(Logger logger, NetworkSession session, RetryConfig config) {
        super(logger, session, config);
    }

    @Override
    protected void beforeAttempt(RetryState retryState) throws IOException {

        // Checked on every attempt, retries included, so losing connectivity mid-loop ends it with
        // an IOException that wraps an OperationException carrying code 57.
        if (!session.isNetworkAvailable()) {

            logger.debug("ConnectionRetryInterceptor",
                    "throwing IOException::OperationException (ErrorCode:%d, ErrorMessage:%s)",
                    57, "No Network to perform call");
            throw new IOException(new OperationException(
                    "No Network to perform call", 57));
        }

        // reject requests while domains are blocked due to a Certificate Pinning mismatch, UNLESS the
        // request is part of a Network Recovery operation
        if (session.hasBlockedDomains() && !retryState.hasNetworkRecovery()) {
            logger.debug("ConnectionRetryInterceptor",
                    "throwing IOException::OperationException (ErrorCode:%d, ErrorMessage:%s)"
                    , 56, "Pin Mismatch");
            // Any blocked domain stops every request, not only requests to that host. Only
            // requests carrying the nrp#network_recovery header, such as those
            // RecoveryBuildService builds, get through.
            throw new IOException(new OperationException("Pin Mismatch", 56));
        }

        // On Retry, disable keepAlive if requested
        retryState.disableKeepAlive();

        // reset the result
        retryState.setResponse(null);

        // Clearing the stored result before the attempt matters because shouldRetry treats a null
        // response as a connection failure. The URL logged here is from the request after any
        // keep-alive change.
        logger.debug("ConnectionRetryInterceptor", "Executing %s (ConnectionRetry attempt:%d)",
                retryState.getRequest().url(), retryState.getConnectionRetryCount());
    }

    @Override
    protected boolean shouldRetry(RetryState retryState) throws IOException {

        boolean retry = false;

        // A response of any status counts as connection success; a null response means the attempt
        // ended in an exception that handleResult let through.
        if (retryState.getResponse() != null) {
            logger.debug("ConnectionRetryInterceptor", "Execution succeeded at %s (ConnectionRetry attempt:%d)",
                    retryState.getRequest().url(), retryState.getConnectionRetryCount());
        } else {
            // Connection retries are bounded per HTTP method by RetryConfig.getRetriesFor. With
            // the builder's default of zero, a failed GET throws here straight away, while a PUT
            // still gets one retry.
            if (retryState.canRetryConnection()) {
                try {
                    // The pause length is the configured retry limit value, read as milliseconds.
                    Thread.sleep(config.getRetryLimit());
                    retryState.incrementConnectionRetry();
                    retry = true;
                } catch (InterruptedException e) {
                    logger.error("ConnectionRetryInterceptor",
                            "InterruptedException for request: %s (ConnectionRetry attempt:%d) at:", e,
                            retryState.getRequest().url(), retryState.getConnectionRetryCount());
                    throw new IOException(e);
                }
            } else {
                // The last attempt's exception is kept as the cause so callers see the underlying
                // failure.
                IOException e = new IOException(
                        String.format("Exceeded Maximum ConnectionRetryCount for request: %s (ConnectionRetry attempt:%d)",
                                retryState.getRequest().url(), retryState.getConnectionRetryCount()), retryState.getException());
                logger.error("ConnectionRetryInterceptor", "IOException at:", e);
                throw e;
            }
        }

        Response response = retryState.getResponse();
        // HTTP retry is only considered when a response exists and no connection retry was already
        // chosen.
        if (!retry && response != null) {
            // isRetryableStatus also needs the nrp#http_retry_enabled header on the original
            // request, so status codes alone never trigger a retry.
            if (retryState.isRetryableStatus(response.code())) {
                if (retryState.canRetryHttp()) {
                    long totalWaitBeforeNextCall = 0;
                    String retryAfterHeader = response.header("Retry-After");
                    if (StringUtils.isNullOrEmpty(retryAfterHeader) == false) {
                        try {
                            // Retry-After given in seconds: "5" yields 5000 ms, while "120" yields
                            // 120000 ms, which is above the default 16000 ms cap and ends in an
                            // IOException.
                            totalWaitBeforeNextCall = Integer.parseInt(retryAfterHeader) * 1000L;
                        } catch (NumberFormatException e) {
                            try {
                                // Otherwise the value is parsed as an HTTP date and turned into
                                // the time left until then. A past date gives zero or less and an
                                // unparseable value leaves the wait at 0; both fall back to the
                                // computed backoff.
                                totalWaitBeforeNextCall = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss zzz", Locale.US)
                                        .parse(retryAfterHeader).getTime() - System.currentTimeMillis();
                            } catch (Exception e1) {
                            }
                        } catch (Exception e) {
                        }
                    }
                    logger.debug("HttpRetryInterceptor", "ParsedRetryAfterMillis:%d", totalWaitBeforeNextCall);

                    if (0 >= totalWaitBeforeNextCall) {
                        // generate the next delay
                        Double expBackOff = Math.pow(2, retryState.getHttpRetryCount());
                        // baseDelay is cut to whole seconds before doubling per retry, then jitter
                        // is added. With baseDelay 1000, retry count 3 gives 8000 to 9000 ms, and
                        // count 4 gives 16000 to 17000 ms, which can pass the default 16000 ms
                        // maximum. A baseDelay under 1000 leaves only the jitter.
                        long delay = ((config.getBaseDelay() / 1000) * expBackOff.intValue()) * 1000 + random.nextInt(1001);
                        totalWaitBeforeNextCall = delay;
                        logger.debug("HttpRetryInterceptor", "CalculatedRetryAfterMillis:%d", totalWaitBeforeNextCall);
                    }

                    // A wait above maxDelay fails the request rather than being clamped, whether
                    // it came from Retry-After or from backoff.
                    if (totalWaitBeforeNextCall <= config.getMaxDelay()) {
                        retry = true;
                        try {
                            Thread.sleep(totalWaitBeforeNextCall);
                            logger.debug("HttpRetryInterceptor", "HttpRetry (HttpRetry attempt:%d) initiated for Request(%s)",
                                    retryState.getHttpRetryCount(), retryState.getRequest().url());
                            // The counter rises only after the sleep completes, so an interrupted
                            // wait reports the attempt number that was about to run.
                            retryState.incrementHttpRetry();
                        } catch (InterruptedException e) {
                            logger.error("HttpRetryInterceptor", "InterruptedException for request: %s (HttpRetry attempt:%d) at:", e,
                                    retryState.getRequest().url(), retryState.getHttpRetryCount());
                            throw new IOException(e);
                        }
                    } else {
                        IOException e = new IOException(
                                String.format("Exceeded Maximum HttpRetryDelayLimit 16Seconds (HttpRetryDelay:%d) for request: %s (HttpRetryCount:%d)",
                                        totalWaitBeforeNextCall,
                                        retryState.getRequest().url(), retryState.getHttpRetryCount()), retryState.getException());
                        logger.error("HttpRetryInterceptor", "IOException at:", e);
                        throw e;
                    }
                } else {
                    // Reached once httpRetryCount equals the HTTP retry limit; with the default
                    // limit of 0, the first retryable status throws even though a response
                    // arrived.
                    IOException e = new IOException(
                            String.format("Exceeded Maximum HttpRetryCount for request: %s (HttpRetry attempt:%d)",
                                    retryState.getRequest().url(), retryState.getHttpRetryCount()), retryState.getException());
                    logger.error("HttpRetryInterceptor", "IOException at:", e);
                    throw e;
                }
            }
        }
        // false means the current response is final, and the base loop returns it.
        return retry;
    }

    @Override
    protected void handleResult(RetryState retryState) throws IOException {
        // Runs before shouldRetry, so the failures handled here end the loop at once. Any other
        // exception falls through, and shouldRetry treats it as a connection failure that may be
        // retried.
        Exception e = retryState.getException();
        if (e != null) {
            logger.error("ConnectionRetryInterceptor", "Execution failed at %s (ConnectionRetry attempt:%d)", e, retryState.getRequest().url(), retryState.getConnectionRetryCount());
            if (e instanceof SSLPeerUnverifiedException) {
                //On a pinning mismatch, add the domain to the blocked domain list.
                session.blockDomain(retryState.getRequest().url().uri().getAuthority());
                session.onNetworkException(56, retryState.getException(), retryState.getRequest());
                throw new IOException(retryState.getException());
            } else if (e instanceof SSLHandshakeException) {
                // Handshake failures other than peer verification fail at once with code 54 and
                // are never retried.
                throw new IOException(new OperationException(e, 54));
            } else if (e.getCause() instanceof NetworkException
                    || e.getCause() instanceof InterruptedException
                    || e instanceof InterruptedIOException) {
                // Cancellation from the base loop arrives here as an InterruptedIOException and is
                // rethrown unchanged, which stops any retry.
                throw (IOException)e;
            } else if (e instanceof InterruptedException) {
                throw new IOException(e);
            }
        }
    }
}
