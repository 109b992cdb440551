/*
 * Reads the app's package name and a version label from the Android Context it is given.
 */
package com.bridato.syncdrive.android.model.appfeedback.system;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class DeviceInfo {

    private final Context context;

    public DeviceInfo(Context context) {
        this.context = context;
    }

    public String getPackageName() {
        return context.getPackageName();
    }

    public String getVersionString() {
        PackageInfo pInfo;
        try {
            pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // Joins versionCode and versionName with a hyphen, so code 42 and name 3.1 give
            // 42-3.1.
            return pInfo.versionCode + "-" + pInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // If the package manager cannot find this package, the literal text unknown is
            // returned instead of an exception.
            return "unknown";
        }
    }

}
