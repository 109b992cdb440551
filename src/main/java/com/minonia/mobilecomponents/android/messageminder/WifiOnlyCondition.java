package com.minonia.mobilecomponents.android.messageminder;

import com.bridato.syncdrive.android.model.util.WifiStatusProvider;
import com.bridato.syncdrive.android.model.util.sync.SyncSettingsManager;

public class WifiOnlyCondition implements SyncCondition {

    private final WifiStatusProvider networkManager;
    private final SyncSettingsManager syncSettings;

    public WifiOnlyCondition(WifiStatusProvider networkManager,
            final SyncSettingsManager syncSettings) {
        this.networkManager = networkManager;
        this.syncSettings = syncSettings;
    }

    @Override
    public boolean isSatisfied() {
        // True when the is.wifi.on setting is off. When it is on, true only while Wi-Fi is
        // connected. The Wi-Fi check is skipped when the setting is off.
        return !syncSettings.isSettingEnabled("is.wifi.on") || networkManager.isWifiConnected2();
    }

}
