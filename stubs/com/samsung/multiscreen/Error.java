// Stand-in for Samsung MultiScreen SDK 2.x (not on Maven Central): an error code and message.
package com.samsung.multiscreen;

public class Error {
    private final long code;
    private final String message;

    public Error(long code, String message) {
        this.code = code;
        this.message = message;
    }

    public long getCode() { return code; }

    public String getMessage() { return message; }
}
