/*
 * Satisfied when the is.wifi.on setting is off, or when it is on and Wi-Fi is connected.
 */
package com.minonia.mobilecomponents.android.messageminder;

import com.bridato.syncdrive.android.model.util.WifiStatusProvider;
import com.bridato.syncdrive.android.model.util.sync.SyncSettingsManager;

public class WifiOnlyCondition implements SyncCondition {

    private final WifiStatusProvider wifiStatusProvider;
    private final SyncSettingsManager syncSettings;

    public WifiOnlyCondition(WifiStatusProvider wifiStatusProvider,
            final SyncSettingsManager syncSettings) {
        this.wifiStatusProvider = wifiStatusProvider;
        this.syncSettings = syncSettings;
    }

    @Override
    public boolean isSatisfied() {
        // Short-circuit evaluation queries the Wi-Fi state only when the setting is enabled.
        return !syncSettings.isSettingEnabled("is.wifi.on") || wifiStatusProvider.isWifiConnected2();
    }

}
