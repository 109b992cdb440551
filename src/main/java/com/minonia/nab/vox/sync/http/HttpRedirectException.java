package com.minonia.nab.vox.sync.http;

/**
 * The server answered with a redirection: sendRequest does not retry it and hands it back.
 */
public class HttpRedirectException extends BHttpException {
    private static final long serialVersionUID = 1L;

    public HttpRedirectException(int exceptionType, String location) {
        super(exceptionType, location);
    }
}
