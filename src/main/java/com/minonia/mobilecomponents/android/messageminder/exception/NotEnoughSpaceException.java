/*
 * Signals that there is not enough space, as a MessageException subtype offering the no-argument,
 * message and cause constructors.
 */
package com.minonia.mobilecomponents.android.messageminder.exception;

/**
 * Not enough space.
 */
public class NotEnoughSpaceException extends MessageException {

    public NotEnoughSpaceException() {
        super();
    }

    public NotEnoughSpaceException(String message) {
        super(message);
    }

    public NotEnoughSpaceException(Throwable cause) {
        super(cause);
    }
}
