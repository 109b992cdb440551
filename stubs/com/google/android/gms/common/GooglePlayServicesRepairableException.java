// Stand-in for Google Play services (com.google.android.gms.common): only the members the app calls.
package com.google.android.gms.common;

/**
 * Thrown when Google Play services are present but need the user's action, such as an update.
 */
public class GooglePlayServicesRepairableException extends Exception {
    private final int connectionStatusCode;

    public GooglePlayServicesRepairableException(int connectionStatusCode, String message) {
        super(message);
        this.connectionStatusCode = connectionStatusCode;
    }

    public int getConnectionStatusCode() {
        return connectionStatusCode;
    }
}
