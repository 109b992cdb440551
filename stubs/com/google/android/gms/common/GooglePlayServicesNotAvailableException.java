// Stand-in for Google Play services (com.google.android.gms.common): only the members the app calls.
package com.google.android.gms.common;

/**
 * Thrown when Google Play services are missing and cannot be repaired; errorCode is a
 * ConnectionResult code.
 */
public final class GooglePlayServicesNotAvailableException extends Exception {
    public final int errorCode;

    public GooglePlayServicesNotAvailableException(int errorCode) {
        this.errorCode = errorCode;
    }
}
