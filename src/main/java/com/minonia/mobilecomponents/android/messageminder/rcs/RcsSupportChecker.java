/*
 * Answers two support questions: whether the current device is in the configured supported-device
 * list, and whether RCS messages are turned on, where a local property takes precedence over the
 * feature flag.
 */
package com.minonia.mobilecomponents.android.messageminder.rcs;

import android.os.Build;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.configuration.ConfigProperties;
import com.bridato.syncdrive.android.model.vault.featureflags.FeatureFlags;

public class RcsSupportChecker {

	private final ConfigProperties configuration;
	private final FeatureFlags featureSettings;
	private final ApiConfigManager apiConfig;

	public RcsSupportChecker(ConfigProperties configuration, FeatureFlags settings, ApiConfigManager apiConfig) {
		this.configuration = configuration;
		featureSettings = settings;
		this.apiConfig = apiConfig;
	}

	public boolean isDeviceListed() {
		String[] devices = apiConfig.getRcsSupportedDevices();
		// Matched case-insensitively, so an entry "maker/m1" matches a device reporting
		// manufacturer "Maker" and model "M1".
		String myDevice = Build.MANUFACTURER + "/" + Build.MODEL;
		for (String device : devices) {
			if (device.equalsIgnoreCase(myDevice)) {
				return true;
			}
		}

		return false;
	}

	public boolean isRcsEnabled() {
		String useRcs = configuration.getProperty("rcsMessages");
		if (useRcs != null) {
			// Any present value other than exactly "true", such as "TRUE", disables RCS without
			// consulting the feature flag.
			return "true".equals(useRcs);
		}
		return featureSettings.isEnabled("rcsMessages").booleanValue();
	}
}
