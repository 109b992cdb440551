/*
 * Reads the running package's version code, version name and application label from the
 * PackageManager, and builds strings that start with the package name. Every lookup uses
 * getPackageName(), which comes from the injected Context. If a lookup throws
 * NameNotFoundException, the error goes to the injected Logger and the method returns its default
 * (0 or null) instead of throwing. The three action helpers all delegate to prefixWithPackageName,
 * so they return the same string for the same suffix.
 */
package com.bridato.syncdrive.android.model.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.minonia.android.logging.Logger;

public class AppVersionInfo {

    private static final String LOG_TAG = "t1";

    private final Logger logger;
    private final Context context;

    public AppVersionInfo(Logger logger, Context context) {
        this.logger = logger;
        this.context = context;
    }

    public int getAppVersionCode() {
        // Stays 0 if the package lookup throws, so callers get 0 on failure.
        int versionCode = 0;
        PackageInfo packageInfo = null;
        try {
            packageInfo = context.getPackageManager().getPackageInfo(getPackageName(), 0);
            versionCode = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            logger.error(LOG_TAG, "ERROR in getAppVersion()", e);
        }
        return versionCode;
    }

    public String getAppVersionName() {
        // Stays null when the package lookup throws.
        String appVersionName = null;
        PackageInfo packageInfo = null;
        try {
            packageInfo = context.getPackageManager().getPackageInfo(getPackageName(), 0);
            appVersionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            logger.error(LOG_TAG, "ERROR in getAppVersionName()", e);
        }
        return appVersionName;
    }

    public String getApplicationName() {
        String applicationName = null;
        ApplicationInfo applicationInfo = null;
        final PackageManager packageManager;
        try {
            packageManager = context.getPackageManager();
            applicationInfo = packageManager.getApplicationInfo(getPackageName(), 0);
            // getApplicationLabel returns a CharSequence, so toString() is needed for the String
            // result.
            applicationName = packageManager.getApplicationLabel(applicationInfo).toString();
        } catch (PackageManager.NameNotFoundException e) {
            logger.error(LOG_TAG, "ERROR in getApplicationName()", e);
        }
        return applicationName;
    }

    public String prefixWithPackageName(String string) {
        // Plain concatenation with no separator: package "com.x" with suffix ".SYNC" gives
        // "com.x.SYNC", but suffix "SYNC" gives "com.xSYNC", and a null suffix gives "com.xnull".
        return getPackageName() + string;
    }

    public String getPackageName() {
        return context.getPackageName();
    }

    /**
     * Same result as buildAction and getAction for the same suffix.
     */
    public String getIntentAction(String suffix) {
        return prefixWithPackageName(suffix);
    }

    public String buildAction(String suffix) {
        return prefixWithPackageName(suffix);
    }

    public String getAction(String suffix) {
        return prefixWithPackageName(suffix);
    }
}
