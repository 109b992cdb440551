package com.minonia.android.network.exceptions;

/**
 * A failed network operation. The code names the failure, e.g. 54 and 56 for certificate pinning
 * and 57 for no network; 0 when the failure has no code.
 */
public class OperationException extends Exception {

    private final int code;

    public OperationException(String message) {
        this(message, 0);
    }

    public OperationException(String message, int code) {
        super(message);
        this.code = code;
    }

    public OperationException(Throwable cause, int code) {
        super(cause);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
