package com.elsadex.spa.verizonsdk;

/** The outcome of a print SDK request, as the status code the SDK reports. */
public class StatusHolder {
    private final int statusCode;

    public StatusHolder(int statusCode) {
        this.statusCode = statusCode;
    }

    public int getStatusCode() {
        return statusCode;
    }
}
