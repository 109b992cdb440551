/*
 * OkHttp interceptor that runs a request through the rest of the chain and repeats it after I/O
 * failures. intercept() passes the chain's request to executeWithRetries, which takes the attempt
 * budget and pause from RetryConfig, strips the nrp# control headers, and then loops. In each
 * attempt, isPreConditionMet checks the NetworkSession for a network and for blocked domains, and
 * proceedRequest sends the request. SSL failures are reported to the session and end the loop;
 * other IOExceptions, apart from NetworkException causes and exhausted-retry errors, are retried
 * until the budget is spent.
 */
package com.minonia.android.network.interceptor;

import com.minonia.android.network.common.Logger;
import com.minonia.android.network.exceptions.NetworkException;
import com.minonia.android.network.exceptions.OperationException;
import com.minonia.android.network.session.NetworkSession;
import com.minonia.android.network.session.RetryConfig;

import java.io.IOException;

import javax.net.ssl.SSLHandshakeException;
import javax.net.ssl.SSLPeerUnverifiedException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.internal.http.RealInterceptorChain;

/**
 * connection retry interceptor to retry on IOException
 */
public class ConnectionRetryInterceptor implements Interceptor {
    protected final Logger networkLogger;
    protected final NetworkSession networkEventHandler;
    protected final RetryConfig retryConfig;

    /**
     * Constructor ConnectionRetryInterceptor
     *
     * @param networkLogger (Logger)
     * @param networkEventHandler (NetworkSession)
     * @param retryConfig (RetryConfig)
     */
    public ConnectionRetryInterceptor(Logger networkLogger, NetworkSession networkEventHandler, RetryConfig retryConfig) {
        this.networkLogger = networkLogger;
        this.networkEventHandler = networkEventHandler;
        this.retryConfig = retryConfig;
    }

    /**
     * a function that loops over the configured retry count to execute a network call
     * @param originalRequest (Request)
     * @param chain (Chain)
     * @return response (Response)
     * @throws IOException IO Exception
     * @throws InterruptedException InterruptedException
     */
    protected Response executeWithRetries(Request originalRequest, Interceptor.Chain chain) throws IOException, InterruptedException {

        // Budget for methods other than GET and POST. The loop runs maxRetries + 1 attempts, so 1
        // permits two sends, and a GET with getRetriesForGet() returning 3 permits four.
        int maxRetries = 1; // equivalent to one request
        final String methodType = originalRequest.method();
        if (methodType.equals("GET")) {
            maxRetries = retryConfig.getRetriesForGet();
        } else if (methodType.equals("POST")) {
            maxRetries = retryConfig.getRetriesForPost();
        }
        // Used as a fixed pause in milliseconds between failed attempts; zero or less means no
        // pause.
        long delayMillis = retryConfig.getRetryLimit();

        // Becomes the cause of the final exception only if no attempt runs, which a negative retry
        // count would bring about.
        Exception exception = new OperationException("Unknown error");

        boolean testPing = false;
        // Any value of this header gets it removed before sending, but only "true" marks a test
        // ping, which may go out even while domains are blocked.
        String network_recovery = originalRequest.header("nrp#network_recovery");
        Request request = originalRequest;
        if (network_recovery != null) {
            testPing = "true".equals(originalRequest.header("nrp#network_recovery"));
            networkLogger.debug("FallbackConnectionRetryInterceptor","executeRequest invoked INTERCEPTOR_ID TestPing:%b", testPing);

            Request.Builder aRequest = originalRequest.newBuilder();
            aRequest.removeHeader("nrp#network_recovery");
            request = aRequest.build();
        }
        // Only the exact value "true" enables hybrid retry and strips the header; any other value
        // stays on the outgoing request.
        String hybridKeepAlive = request.header("nrp#hybrid_keep_alive");
        boolean isHybridRetryEnabled = (hybridKeepAlive != null) ? hybridKeepAlive.equals("true") : false;
        networkLogger.debug("FallbackConnectionRetryInterceptor","executeRequest invoked isHybridRetryEnabled:%b",isHybridRetryEnabled);

        if (isHybridRetryEnabled) {
            Request.Builder aRequest = request.newBuilder();
            aRequest.removeHeader("nrp#hybrid_keep_alive");
            request = aRequest.build();
        }

        for (int i = 0; i <= maxRetries; i++) {
            try {
                // The IOException thrown for a false precondition, like the no-network one from
                // isPreConditionMet, is caught by the IOException handler below within this same
                // attempt.
                if(isPreConditionMet(testPing)) {
                    networkLogger.debug("FallbackConnectionRetryInterceptor", "executing %s (attempt:%d)", request.url(), i );
                    return proceedRequest(chain, request);
                }
                else{
                    networkLogger.debug("FallbackConnectionRetryInterceptor","executeRequest failed with isNetworkActivityBlocked True");
                    throw new IOException(new OperationException("Pin Mismatch", 56));
                }

            } catch (SSLPeerUnverifiedException e) {
                //ssl pin issue, block the domain but donot retry.
                networkLogger.debug("FallbackConnectionRetryInterceptor","executeRequest failed with SSLPeerUnVerifiedException");
                // This handler must come before the IOException one because
                // SSLPeerUnverifiedException is itself an IOException. It blocks the request's
                // authority (host plus any port), reports code 56 and ends the loop.
                networkLogger.error("FallbackConnectionRetryInterceptor", "%s for request=%s", e.getClass(), request.url());
                networkEventHandler.blockDomain(request.url().uri().getAuthority());
                networkEventHandler.onNetworkException(56, e, request);
                throw new IOException(new OperationException(e.getMessage(), 56));

            } catch (IOException e) {

                //Not to retry if is due to incorrect SSL Cert.
                exception = e;

                // Handshake failures are reported with code 54 and rethrown at once instead of
                // counting as a retryable attempt.
                if (e instanceof SSLHandshakeException) {
                    networkLogger.debug("FallbackConnectionRetryInterceptor","SSLHandshakeException:%s",e);
                    networkEventHandler.onNetworkException(54, e, request);
                    throw new IOException(new OperationException(e.getMessage(), 54));

                } else if (e.getCause() instanceof NetworkException || ("exceeded maximum retry count or value for request: " + request.url()).equals(e.getMessage())) {
                    // Not retried: errors caused by a NetworkException, and the exact give-up
                    // message of this method and HttpRetryInterceptor.processRetry, so a retry
                    // already exhausted in an inner layer is not repeated.
                    networkLogger.error("FallbackConnectionRetryInterceptor","Client thrown exception not to retry:", e);
                    throw e;


                } else {
                    networkLogger.error("FallbackConnectionRetryInterceptor","IOException(attempt:%d) at:", e, i );

                    // with hybrid retry the next attempt goes over a fresh connection
                    if(isHybridRetryEnabled) {
                        // Switches the header to Connection: close, and the change stays on
                        // request for all remaining attempts.
                        Request.Builder aRequest = request.newBuilder();
                        aRequest = aRequest.removeHeader("Connection");
                        aRequest = aRequest.addHeader("Connection", "close");
                        request = aRequest.build();
                    }
                    //This excludes First Payload
                    if(i + 1 <= maxRetries) {
                        // Sleeps only when another attempt follows. With maxRetries 2, attempts
                        // run at i = 0, 1 and 2, with pauses after the failures at 0 and 1 but
                        // none after 2.
                        if(0 < delayMillis) {
                            Thread.sleep(delayMillis);
                        }
                    }
                }
            }

        }

        networkLogger.error("FallbackConnectionRetryInterceptor","exceeded max attempts for exception for:", exception.getMessage());
        // retry failed
        networkLogger.error("FallbackConnectionRetryInterceptor","throwing IOexception to caller");
        // The handler above compares against this exact message text to recognise an exhausted
        // retry, and HttpRetryInterceptor throws the same text, so it must stay identical. The
        // last caught exception becomes the cause.
        throw new IOException("exceeded maximum retry count or value for request: " + request.url(), exception);
    }

    /**
     * check if network is available
     * @param testPing whether the request is a test ping
     * @return true/ false (boolean)
     * @throws IOException IO Exception
     */
    boolean isPreConditionMet(boolean testPing) throws IOException {
        final boolean isNetworkMet;

        // No network is signalled with an IOException carrying code 57 rather than a false return,
        // so it goes through the caller's IOException handling.
        if(!networkEventHandler.isNetworkAvailable()){
            networkLogger.debug("FallbackConnectionRetryInterceptor","No Network to perform call, throwing exception");
            throw new IOException(new OperationException("No Network to perform call", 57));
        }
                /*
                1.It is Test Ping Request
                2.Network Pin Mismatch is not encountered
                 */
        isNetworkMet = !(networkEventHandler.hasBlockedDomains() && !testPing);
        networkLogger.debug("FallbackConnectionRetryInterceptor","isPreConditionForNetworkCallMet with  networkEventHandler not null:%b",isNetworkMet);
        return isNetworkMet;

    }

    /**
     * Proceeds with the request on the chain
     * @param chain chain
     * @param originalRequest original Request
     * @return response
     * @throws IOException IO Exception, also wrapping an IllegalArgumentException
     */
    protected Response proceedRequest(Interceptor.Chain chain, Request originalRequest)
            throws IOException{

        try {
            networkLogger.debug("FallbackConnectionRetryInterceptor"," proceedRequest invoked ");
            // The cast requires OkHttp's RealInterceptorChain. An IllegalArgumentException from
            // proceed becomes an IOException, so the retry loop treats it as a failed, retryable
            // attempt.
            return ((RealInterceptorChain) chain).proceed(originalRequest);

        } catch (IllegalArgumentException e1) {
            networkLogger.error("FallbackConnectionRetryInterceptor","proceedRequest failed with IllegalArgumentException");
            throw new IOException(e1);
        }
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        RealInterceptorChain realChain = (RealInterceptorChain) chain;
        Request request = realChain.request();
        try {
            networkLogger.debug("FallbackConnectionRetryInterceptor"," core invoked %s",request.url().toString());
            return executeWithRetries(request, realChain);
        } catch (InterruptedException e) {
            // An interrupted pause between attempts leaves as an IOException built from the
            // exception's text.
            throw new IOException(e.toString());
        }
    }
}
