/*
 * OkHttp interceptor that adds retries on HTTP status codes to ConnectionRetryInterceptor. When a
 * request carries nrp#http_retry_enabled set to "true", intercept() first lets the parent send it
 * with its I/O retries. processRetry then checks the status, and for 503, 408 with Retry-After, or
 * a configured code, it waits and resends. It recurses with a rising count until a response needs
 * no retry or a limit is hit.
 */
package com.minonia.android.network.interceptor;

import com.minonia.android.network.common.Logger;
import com.minonia.android.network.session.NetworkSession;
import com.minonia.android.network.session.RetryConfig;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.internal.http.RealInterceptorChain;

/**
 * retry interceptor to retry on retryable HTTP responses
 */
public class HttpRetryInterceptor extends ConnectionRetryInterceptor {

    /**
     * Supplies 0 to 1000 ms of jitter for exponential backoff.
     */
    private final Random random = new Random();

    /**
     * Constructor
     *
     * @param networkLogger (Logger)
     * @param networkEventHandler (NetworkSession)
     * @param retryConfig (RetryConfig)
     */
    public HttpRetryInterceptor(Logger networkLogger, NetworkSession networkEventHandler, RetryConfig retryConfig) {
        super(networkLogger, networkEventHandler, retryConfig);
    }
    /**
     * determine which responses should be retries
     * @param response OK
     * @return true for 503, or for 408 with a Retry-After header
     */
    private boolean shouldRetryResponse(Response response) {
        if(503 == response.code()) {
            return true;
        }
        return  (408 == response.code() &&  null != response.header("Retry-After"));
    }

    /**
     * Process the error response and retry if necessary
     */
    @SuppressWarnings("PMD.AvoidReassigningParameters")
    protected Response processRetry(Request request, Interceptor.Chain chain, Response response, int count)
            throws IOException, InterruptedException {
        boolean isRetryingToContinue;
        networkLogger.debug("FallbackHttpRetryInterceptor"," processRequest invoked ");

        Response latestResponse = response;
        /*success or unknown error*/
        if(response.isSuccessful() || 401 == response.code() || !(shouldRetryResponse(response) || (retryConfig.getRetryStatusCodes() != null && retryConfig.getRetryStatusCodes().contains(response.code())))) {
            networkLogger.debug("FallbackHttpRetryInterceptor", response.toString());
            return response;
        }

        // Retries resend the request the response reports rather than the parameter.
        if(null != response.request()) {
            request = response.request();
            networkLogger.debug("FallbackHttpRetryInterceptor", "Taking request from latest response: %s", request.toString());
        }
        //Exponential backoff on 503 without Retry-After
        boolean exponentialWithin = false;
        // 503 without Retry-After backs off exponentially, and 503 or 408 with the header wait as
        // it says. A code retried only through the configured list is resent immediately, once,
        // and that result is returned unchecked.
        if(503 == response.code() && null == response.header("Retry-After") ) {
            exponentialWithin = true;
        }
        else if(shouldRetryResponse(response)) {
                exponentialWithin = false;
        }
        else {
            if (null != response.body()) {
                response.body().close();
            }
            return proceedRequest(chain, request);
        }
        networkLogger.debug("FallbackHttpRetryInterceptor"," calculateDelay ");
        long delayMillis = 0;
        if(exponentialWithin) {
            // Base delay 1500 ms at count 2: 1500/1000 truncates to 1, times 4, times 1000 gives
            // 4000 ms plus jitter; a base under 1000 ms leaves only the jitter.
            Double delay = Math.pow(2, count);
            delayMillis = (retryConfig.getBaseDelay()/1000L)*delay.intValue()*1000L + random.nextInt(1001);
        }
        else {
            String retryAfterHeader = latestResponse.header("Retry-After");
            networkLogger.debug("FallbackHttpRetryInterceptor", " getRetryAfterMillis ", retryAfterHeader);
            if(retryAfterHeader != null && !retryAfterHeader.isEmpty()) {
                try {
                    // Delta seconds such as "5" give 5000 ms. Anything else is read as an HTTP
                    // date, where a past date gives a negative delay and no sleep, and an
                    // unparsable one gives 0.
                    delayMillis = Integer.parseInt(retryAfterHeader) * 1000L;
                } catch (NumberFormatException e) {
                    //Parse IMF-fixdate
                    // Sun, 06 Nov 1994 08:49:37 GMT
                    SimpleDateFormat sdf = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss zzz", Locale.US);
                    try {
                        Date resultDate = sdf.parse(retryAfterHeader);
                        delayMillis = resultDate.getTime() - System.currentTimeMillis();
                    }
                    catch(ParseException pe ) {
                        delayMillis = 0;
                    }
                }
            }
        }
        networkLogger.debug("FallbackHttpRetryInterceptor", " isRetryingToContinue retryAfterMillis : %d ", count);
        if(!exponentialWithin) {
            // Header waits above 16000 ms stop retrying. A limit below 1 lets only count 1 pass,
            // which allows one retry; otherwise a limit of 3 allows retries at counts 1 and 2.
            // Backoff checks only the limit.
            isRetryingToContinue = 1 > retryConfig.getHttpRetryLimit() ? 16000 >= delayMillis && 2 > count : 16000 >= delayMillis && retryConfig.getHttpRetryLimit() > count;
        }
        else {
            isRetryingToContinue = retryConfig.getHttpRetryLimit() > count;
        }
        if(!isRetryingToContinue) {
            // Same text ConnectionRetryInterceptor gives up with, which its IOException handler
            // refuses to retry.
            throw new IOException("exceeded maximum retry count or value for request: " + request.url());
        }
        // Closing the discarded body releases its connection before the next send.
        if (null != response.body()) {
            response.body().close();
        }
        if(0 < delayMillis) {
            Thread.sleep(delayMillis);
        }
        // Resends call proceedRequest directly, bypassing the parent's I/O retry loop and
        // precondition checks.
        return processRetry(request, chain, proceedRequest(chain, request), ++count);
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        RealInterceptorChain realChain = (RealInterceptorChain) chain;
        Request request = realChain.request();
        networkLogger.debug("FallbackHttpRetryInterceptor"," HttpRetryInterceptor invoked");
        String httpRetry = request.header("nrp#http_retry_enabled");
        if ("true".equals(httpRetry)) {
            try {
                Request.Builder aRequest = request.newBuilder();
                aRequest = aRequest.removeHeader("nrp#http_retry_enabled");
                request = aRequest.build();
                // Status retries start at count 1 after the parent's loop returns a response.
                Response latestResponse = super.intercept(realChain);
                return processRetry(request, realChain, latestResponse, 1);
            }
            catch (InterruptedException e) {
                // Restores the interrupt flag before reporting the interruption as an IOException.
                Thread.currentThread().interrupt();
                throw new IOException(e.toString());
            }
        }
        return super.intercept(realChain);
    }
}
