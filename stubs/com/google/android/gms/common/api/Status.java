// Stand-in for Google Play services (com.google.android.gms.common.api.Status): only the members the app calls.
package com.google.android.gms.common.api;

/** A status code; 0 is success. */
public final class Status implements Result {
    public static final int SUCCESS = 0;
    /** The client is not connected to Google Play services. */
    public static final int API_NOT_CONNECTED = 17;

    private final int statusCode;

    public Status(int statusCode) {
        this.statusCode = statusCode;
    }

    @Override
    public Status getStatus() {
        return this;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public boolean isSuccess() {
        return statusCode == SUCCESS;
    }

    @Override
    public String toString() {
        return "Status{statusCode=" + statusCode + "}";
    }
}
