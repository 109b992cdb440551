/*
 * Supplies an identifier and a display name for the device. getId prefers the platform's
 * ANDROID_ID and falls back to InstallationId's per-install UUID when that is empty. getName
 * builds a name from Build.MANUFACTURER and Build.MODEL. Both results are logged at debug level.
 */
package com.bridato.syncdrive.android.model.device;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.bridato.syncdrive.android.model.configuration.ConfigProperties;
import com.minonia.android.logging.Logger;

public class DeviceDetails {

    private final Context context;
    private final Logger logger;

    public DeviceDetails(Context context, Logger logger, ConfigProperties configHelper, TelephonyManager telephonyManager) {
        this.context = context;
        this.logger = logger;
    }


    /**
     * Uppercases only the first character; a null or empty string comes back unchanged.
     */
    private static String capitalizeFirst(String s) {
        if (!TextUtils.isEmpty(s)) {
            return Character.toUpperCase(s.charAt(0)) + s.substring(1);
        }
        return s;
    }

    public String getId() {
        String id = Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ANDROID_ID);
        if (TextUtils.isEmpty(id)) {
            logger.debug("DeviceDetails", "getId: android id is empty, generating installation id");
            id = InstallationId.getInstallationId(context);
        }
        logger.debug("DeviceDetails", "getId: returning id %s", id);
        return id;
    }

    public String getName() {
        String name;
        // The containment test ignores case. Manufacturer "acme" with model "acme x1" gives "Acme
        // x1", while model "X1" gives "Acme X1".
        if (Build.MODEL.toUpperCase().contains(Build.MANUFACTURER.toUpperCase())) {
            name = capitalizeFirst(Build.MODEL);
        } else {
            name = String.format("%s %s", capitalizeFirst(Build.MANUFACTURER),
                    capitalizeFirst(Build.MODEL));
        }
        logger.debug("DeviceDetails", "name = %s", name);
        return name;
    }
}
