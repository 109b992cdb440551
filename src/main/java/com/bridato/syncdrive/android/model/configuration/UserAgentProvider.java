/*
 * Builds the device and client identification strings once, in the constructor, and returns them
 * unchanged afterwards. The device type is "TABLET" or "HANDSET" according to
 * ApiConfigManager.isTablet(), and the device info is the manufacturer and model joined by "/".
 * The user agent fills a string resource with the app version, the default locale, the Android
 * release and the same manufacturer/model pair.
 */
package com.bridato.syncdrive.android.model.configuration;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import com.tracfone.simple.cloud.R;

import app.compat.OreoChecker;

import java.util.Locale;
import java.util.regex.Pattern;

public class UserAgentProvider {

	/**
	 * The lazy group stops at the first closing quote; for example, NWB token="abc" yields "abc"
	 * as group 1.
	 */
	public static final Pattern TOKEN_PATTERN = Pattern
            .compile("NWB token=\"(.*?)\"");
	private final String mUserAgent;
	private final String mDeviceInfo;
	private final String mDeviceType;
	
	public UserAgentProvider(Context context, OreoChecker oreoChecker, ApiConfigManager apiConfig, PackageManager packageManager) {
		mDeviceType = apiConfig.isTablet() ? "TABLET" : "HANDSET";

		mDeviceInfo = new StringBuilder()
                .append(Build.MANUFACTURER)
                .append("/")
                .append(getDeviceModel(oreoChecker))
                .toString();
		
		String appVersion;
        try {
            // A missing package info is rethrown unchecked, so construction fails rather than
            // producing a user agent without a version.
            appVersion = packageManager.getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            throw new RuntimeException(e);
        }

        // The locale is read once here, so a later change of the default locale is not reflected
        // in the stored user agent.
        mUserAgent = context.getString(R.string.application_user_agent,
                appVersion,
                Locale.getDefault().toString(),
                new StringBuilder().append("Android").append(" ").append(Build.VERSION.RELEASE),
                new StringBuilder().append(Build.MANUFACTURER).append("/").append(getDeviceModel(oreoChecker)));
	}

	/**
	 * Falls back from MODEL to DEVICE to PRODUCT whenever the earlier value is null or empty;
	 * PRODUCT is returned even if it is empty too.
	 */
	private String getDeviceModel(OreoChecker checker) {
		String deviceModel = Build.MODEL;
		if (deviceModel == null || deviceModel.isEmpty()) {
			deviceModel = Build.DEVICE;
			if (deviceModel == null || deviceModel.isEmpty()) {
				deviceModel = Build.PRODUCT;
			}
		}
		return deviceModel;
	}

	public String getDeviceInfo() {
	    return mDeviceInfo;
    }

	public String getDeviceType() {
	    return mDeviceType;
    }

	/** Value of the X-Client-Identifier header: the same as getDeviceInfo(). */
	public String getIdentifier() {
	    return mDeviceInfo;
    }

	/** Value of the X-Client-Platform header: the same as getDeviceType(). */
	public String getPlatform() {
	    return mDeviceType;
    }

	public String getUserAgent() {
	    return mUserAgent;
    }
}
