/*
 * Collects device and app details for feedback once, at construction: app name, package, version,
 * installation id, device type and a manufacturer/model label.
 */
package com.bridato.syncdrive.android.model.appfeedback;

import android.os.Build;

import com.bridato.syncdrive.android.model.appfeedback.system.DeviceInfo;
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;

public class FeedbackDeviceInfo {
    private String appName;
    private String packageName;
    private String versionString;
    private String installationId;
    private String deviceType;
    private String deviceModel;

    public FeedbackDeviceInfo(ApiConfigManager apiConfigManager, String appName, InstallationIdProvider installationIdProvider, DeviceInfo deviceInfo) {
        String model;
        this.appName = appName;
        this.packageName = deviceInfo.getPackageName();
        this.versionString = deviceInfo.getVersionString();
        // This call may create or read the installation file on first use of the
        // InstallationIdProvider instance.
        this.installationId = installationIdProvider.getInstallationId();
        this.deviceType = apiConfigManager.isTablet() ? "TABLET" : "HANDSET";
        StringBuilder append = new StringBuilder().append(Build.MANUFACTURER).append("/");
        // The model label uses MODEL if it is non-empty, else DEVICE if that is non-empty, else
        // PRODUCT. For example, an empty MODEL and a DEVICE of "beta" give "MANUFACTURER/beta".
        if (!(Build.MODEL == null || Build.MODEL.isEmpty())) {
            model = Build.MODEL;
        } else if (Build.DEVICE == null || Build.DEVICE.isEmpty()) {
            model = Build.PRODUCT;
        } else {
            model = Build.DEVICE;
        }
        this.deviceModel = append.append(model).toString();
    }

    /**
     * Returns the version string read from DeviceInfo.
     */
    public String getDeviceToken() {
        return this.versionString;
    }

    /**
     * Returns the package name read from DeviceInfo.
     */
    public String getSessionKey() {
        return this.packageName;
    }
}
