// Stand-in for the Smart View casting SDK (com.verizon.smartview.event.SmartViewError): only the members the app calls.
package com.verizon.smartview.event;

import android.util.Log;

/**
 * An error a session reports: one of the constants below, or one read from the receiver's ERROR
 * message (Gson fills code and message). Two errors are equal when their codes are.
 */
public class SmartViewError {
    public static final SmartViewError GENERAL_ERROR = new SmartViewError(0, "General error");
    public static final SmartViewError NOT_CONNECTED = new SmartViewError(1, "Not connected");
    public static final SmartViewError ALREADY_CONNECTED = new SmartViewError(2, "Already connected");
    public static final SmartViewError INVALID_URL = new SmartViewError(3, "Invalid or missing media URL");
    public static final SmartViewError MESSAGE_FAILED = new SmartViewError(4, "Message failed");
    public static final SmartViewError LAUNCH_FAILED = new SmartViewError(5, "Receiver application launch failed");
    public static final SmartViewError VOLUME_FAILED = new SmartViewError(6, "Volume change failed");
    public static final SmartViewError NOT_SUPPORTED = new SmartViewError(7, "Not supported");
    public static final SmartViewError PLAY_SERVICES_UNAVAILABLE = new SmartViewError(8, "Play services unavailable");
    /** The session can't go on; listeners end it. */
    public static final SmartViewError FATAL = new SmartViewError(9, "Fatal error");

    private long code;
    private String message;

    public SmartViewError() {
    }

    private SmartViewError(long code, String message) {
        this.code = code;
        this.message = message;
    }

    public long getCode() {
        return code;
    }

    public void setCode(long code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void log() {
        Log.w("SmartView", "error " + code + ": " + message);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof SmartViewError && ((SmartViewError) o).code == code;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(code);
    }
}
