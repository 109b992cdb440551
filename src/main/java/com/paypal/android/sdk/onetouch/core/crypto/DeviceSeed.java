package com.paypal.android.sdk.onetouch.core.crypto;

import android.os.Build;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;

/**
 * Seed built from the device's build fingerprint and, when available, its serial number.
 */
final class DeviceSeed {
    /**
     * UTF-8 bytes of the build fingerprint followed by the serial. Either part is left out when it
     * is null.
     */
    private static final byte[] seed;

    static {
        StringBuilder sb = new StringBuilder();

        if (Build.FINGERPRINT != null) {
            sb.append(Build.FINGERPRINT);
        }

        String serial = null;
        try {
            // SERIAL is read by reflection, so if the field is absent or unreadable, serial stays
            // null instead of class loading failing.
            Field field = Build.class.getField("SERIAL");
            serial = (String) field.get(null);
        } catch (Exception e) {
        }

        if (serial != null) {
            sb.append(serial);
        }

        byte[] b;
        try {
            b = sb.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException("UTF-8 encoding not supported");
        }

        seed = b;
    }

    /**
     * Triggers the static initialization of the seed.
     */
    public static void initialize() {
    }
}
