/*
 * Signals that authentication is not ready, as a checked MessageException subtype callers can
 * catch apart from other failures.
 */
package com.minonia.mobilecomponents.android.messageminder.exception;

/**
 * The authentication is not ready.
 */
public class AuthNotReadyException extends MessageException {

    public AuthNotReadyException() {
        super();
    }

    public AuthNotReadyException(String message) {
        super(message);
    }

    public AuthNotReadyException(Throwable cause) {
        super(cause);
    }
}
