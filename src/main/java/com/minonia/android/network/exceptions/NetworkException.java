package com.minonia.android.network.exceptions;

/**
 * A request could not be completed, e.g. a token could not be renewed. Unchecked, so it can leave
 * OkHttp callbacks that only declare IOException; interceptors recognise it as the cause of an
 * IOException and stop retrying.
 */
public class NetworkException extends RuntimeException {

    public NetworkException(String message) {
        super(message);
    }

    public NetworkException(String message, Throwable cause) {
        super(message, cause);
    }
}
