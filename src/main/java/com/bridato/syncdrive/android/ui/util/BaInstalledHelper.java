package com.bridato.syncdrive.android.ui.util;

import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.minonia.android.logging.Logger;
import com.tracfone.simple.cloud.R;

/**
 * Tells whether the other backup app is installed on this phone. Its package is a setting of this
 * app, the string other_backup_app_package (empty: no such app is named, so it counts as absent).
 */
public class BaInstalledHelper {
    private static final String TAG = "BaInstalledHelper";

    private final Logger log;
    private final PackageManager packageManager;

    public BaInstalledHelper(Logger log, PackageManager packageManager) {
        this.log = log;
        this.packageManager = packageManager;
    }

    public boolean isInstalled() {
        try {
            // The resources are read through the package manager, under this app's own package.
            String otherApp = packageManager.getResourcesForApplication(R.class.getPackage().getName())
                    .getString(R.string.other_backup_app_package);
            if (TextUtils.isEmpty(otherApp)) {
                return false;
            }
            packageManager.getPackageInfo(otherApp, 0);
            log.d(TAG, "isInstalled: %s found", otherApp);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            log.d(TAG, "isInstalled: %s", e.getMessage());
            return false;
        }
    }
}
