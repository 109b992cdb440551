// Stand-in for Google Play services (com.google.android.gms.security.ProviderInstaller): only the members the app calls.
package com.google.android.gms.security;

import android.content.Context;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;

/**
 * Makes sure an up-to-date security provider is installed. This host's platform providers are
 * used as they are, so only the availability check can fail.
 */
public final class ProviderInstaller {
    private ProviderInstaller() {
    }

    public static void installIfNeeded(Context context)
            throws GooglePlayServicesRepairableException, GooglePlayServicesNotAvailableException {
        GoogleApiAvailability availability = GoogleApiAvailability.getInstance();
        int status = availability.isGooglePlayServicesAvailable(context);
        if (status == ConnectionResult.SUCCESS) {
            return;
        }
        if (availability.isUserResolvableError(status)) {
            throw new GooglePlayServicesRepairableException(status, "Google Play services need repair");
        }
        throw new GooglePlayServicesNotAvailableException(status);
    }
}
