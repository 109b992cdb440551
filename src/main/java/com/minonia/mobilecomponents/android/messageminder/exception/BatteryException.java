package com.minonia.mobilecomponents.android.messageminder.exception;

/**
 * The battery level does not allow the operation.
 */
public class BatteryException extends MessageException {

    public BatteryException() {
        super();
    }

    public BatteryException(String message) {
        super(message);
    }

    public BatteryException(Throwable cause) {
        super(cause);
    }
}
