// Stand-in for Google Play services (com.google.android.gms.common.ConnectionResult): only the codes the app and this stand-in use.
package com.google.android.gms.common;

/**
 * Status codes of a Google Play services check.
 */
public final class ConnectionResult {
    public static final int SUCCESS = 0;
    public static final int SERVICE_MISSING = 1;
    public static final int SERVICE_VERSION_UPDATE_REQUIRED = 2;
    public static final int SERVICE_DISABLED = 3;
    public static final int SERVICE_INVALID = 9;

    private ConnectionResult() {
    }
}
