package com.minonia.nab.vox.sync.http;

/**
 * A failed HTTP exchange with the sync server. The type is a code the caller tests (16
 * communication error, 23 no connection, 25 bad credentials, 26 forbidden, 27 server error or
 * empty answer, 29 precondition failed). The HTTP code and the answer's content, when given,
 * are added to the message.
 */
public class BHttpException extends Exception {
    private static final long serialVersionUID = 1L;
    private final int exceptionType;
    private int httpStatus;

    public BHttpException(int exceptionType, String message) {
        super(message);
        this.exceptionType = exceptionType;
    }

    public BHttpException(int exceptionType, int httpCode, String message) {
        this(exceptionType, message + " (HTTP " + httpCode + ")");
        httpStatus = httpCode;
    }

    public BHttpException(int exceptionType, int httpCode, String message, String content) {
        this(exceptionType, httpCode, message + ", content=" + content);
    }

    public int getExceptionType() {
        return exceptionType;
    }

    /** The HTTP status of the answer, or 0 when none was received. */
    public int getHttpStatus() {
        return httpStatus;
    }
}
