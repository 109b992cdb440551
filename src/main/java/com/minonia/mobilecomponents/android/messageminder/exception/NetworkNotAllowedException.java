/*
 * Signals that the current network is not allowed; being a MessageException, it can be caught
 * alone or with other message failures.
 */
package com.minonia.mobilecomponents.android.messageminder.exception;

/**
 * The current network is not allowed.
 */
public class NetworkNotAllowedException extends MessageException {

    public NetworkNotAllowedException() {
        super();
    }

    public NetworkNotAllowedException(String message) {
        super(message);
    }

    public NetworkNotAllowedException(Throwable cause) {
        super(cause);
    }
}
