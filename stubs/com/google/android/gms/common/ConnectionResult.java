// Stand-in for Google Play services (com.google.android.gms.common.ConnectionResult): only the codes the app and this stand-in use.
package com.google.android.gms.common;

/**
 * Status codes of a Google Play services check, and the outcome of a client's connection attempt.
 */
public final class ConnectionResult {
    public static final int SUCCESS = 0;
    public static final int SERVICE_MISSING = 1;
    public static final int SERVICE_VERSION_UPDATE_REQUIRED = 2;
    public static final int SERVICE_DISABLED = 3;
    public static final int SERVICE_INVALID = 9;

    private final int errorCode;

    public ConnectionResult(int errorCode) {
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }

    /** A readable reason, or null on success. */
    public String getErrorMessage() {
        return errorCode == SUCCESS ? null : "Google Play services connection failed (code " + errorCode + ")";
    }
}
