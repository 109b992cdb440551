// Stand-in for Google Play services (com.google.android.gms.cast.CastDevice): only the members the app calls.
package com.google.android.gms.cast;

import android.os.Bundle;

/** A Cast receiver as a media route describes it in its extras. */
public class CastDevice {
    static final String EXTRA_DEVICE_ID = "com.google.android.gms.cast.EXTRA_CAST_DEVICE_ID";
    static final String EXTRA_FRIENDLY_NAME = "com.google.android.gms.cast.EXTRA_CAST_FRIENDLY_NAME";

    private final String deviceId;
    private final String friendlyName;

    private CastDevice(String deviceId, String friendlyName) {
        this.deviceId = deviceId;
        this.friendlyName = friendlyName;
    }

    /** The device a route's extras describe, or null when they describe none. */
    public static CastDevice getFromBundle(Bundle extras) {
        if (extras == null || extras.getString(EXTRA_DEVICE_ID) == null) {
            return null;
        }
        String name = extras.getString(EXTRA_FRIENDLY_NAME);
        return new CastDevice(extras.getString(EXTRA_DEVICE_ID), name == null ? "" : name);
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getFriendlyName() {
        return friendlyName;
    }
}
