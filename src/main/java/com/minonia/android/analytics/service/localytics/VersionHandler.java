/*
 * Static helper that reports whether one version string is strictly greater than another by
 * comparing them as ComparableVersion objects.
 */
package com.minonia.android.analytics.service.localytics;

import android.text.TextUtils;

import com.minonia.android.logging.Logger;
import com.minonia.android.migrate.util.ComparableVersion;

import app.text.TextComparer;

public final class VersionHandler {

    public static boolean isGreaterThan(final String versionString1,
                                        final String versionString2,
                                        final Logger logger,
                                        final TextComparer textComparer) {
        logger.debug("migrate.VersionHandler", "isGreaterThan - versionString1 : %s , versionString2 : %s", versionString1, versionString2);
        // A null or empty string on either side logs an error and returns false before any
        // parsing.
        if (true == TextUtils.isEmpty(versionString1) || true == TextUtils.isEmpty(versionString2)) {
            logger.error("migrate.VersionHandler", "isGreaterThan - returning back due to empty string");
            return false;
        }
        // Only a compareTo result of exactly 1 yields true; 0 or a negative result gives false.
        return 1 == new ComparableVersion(versionString1)
                .compareTo(new ComparableVersion(versionString2));
    }

}
