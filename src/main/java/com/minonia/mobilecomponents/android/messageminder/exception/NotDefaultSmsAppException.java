package com.minonia.mobilecomponents.android.messageminder.exception;

/**
 * The app is not the default SMS app.
 */
public class NotDefaultSmsAppException extends MessageException {

    public NotDefaultSmsAppException() {
        super();
    }

    public NotDefaultSmsAppException(String message) {
        super(message);
    }

    public NotDefaultSmsAppException(Throwable cause) {
        super(cause);
    }
}
