package com.minonia.android.marker;

/**
 * Empty type with no state; instances differ only by identity.
 */
public class Marker {

    /**
     * The hybrid user provisioning flow is not part of this app, so no such provisioning has
     * succeeded and callers take the ordinary sign-up path.
     */
    public boolean isHuxProvisionSuccess() {
        return false;
    }
}
